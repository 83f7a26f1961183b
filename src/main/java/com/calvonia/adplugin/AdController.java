package com.calvonia.adplugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.InterstitialAd;
import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class AdController {

    final String groupPrefKey;

    RelativeLayout bannerContainer;
    private View adView;
    Activity activity = null;
    ArrayList<String> adKeys;
    private String[] adUnitIds2;
    private String[] adPriceKeys;
    long bannerDelayMs;
    RelativeLayout adLayout;
    private long bannerShownTime;
    Boolean adEnabled;
    private int dayCount;
    private final ArrayList<Integer> dailyQueue;
    int pendingCount;
    int bannerCount;
    Map<String, Integer> intConfig;
    long lastCheckTime;
    Map<String, String> adUnitIdByKey;
    InterstitialAd backupInterstitialAd;
    private String currentUnitId;
    int groupRotationIndex;
    ArrayList<MoPubView> mopubViews;
    private MoPubStaticNativeAdRenderer staticNativeRenderer;
    private MoPubVideoNativeAdRenderer videoNativeRenderer;
    private GooglePlayServicesAdRenderer googlePlayRenderer;
    private FacebookAdRenderer facebookRenderer;
    TextView statusText;
    final long intervalBase;
    long lastDelayTime;
    long interstitialLoadDelayMs;
    String adTag;
    String adPlacement;

    private int getTodayShowCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);

        SharedPreferences today_show_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return today_show_cnt.getInt(StringDecoder.decode("") + currentDate, 0);
    }

    private int incrementTodayShowCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_show_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("") + currentDate;
        int show_cnt = today_show_cnt.getInt(key, 0);
        show_cnt += 1;
        SharedPreferences.Editor editor = today_show_cnt.edit();
        editor.putInt(key, show_cnt);
        editor.apply();
        return show_cnt;
    }

    final int getTodayRequestCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_req_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return today_req_cnt.getInt(StringDecoder.decode("") + currentDate, 0);
    }

    private int getTodayImpressionCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_imp_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return today_imp_cnt.getInt(StringDecoder.decode("") + currentDate, 0);
    }

    final int incrementTodayImpressionCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_imp_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("") + currentDate;
        int imp_cnt = today_imp_cnt.getInt(key, 0);
        imp_cnt += 1;

        SharedPreferences.Editor editor = today_imp_cnt.edit();
        editor.putInt(key, imp_cnt);
        editor.apply();
        return imp_cnt;
    }

    private int getTodayFillCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_fill_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return today_fill_cnt.getInt(StringDecoder.decode("") + currentDate, 0);
    }

    final int getTodayLoadCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_load_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return today_load_cnt.getInt(StringDecoder.decode("") + currentDate, 0);
    }

    final int incrementTotalCount() {
        SharedPreferences today_load_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("");
        int show_cnt = today_load_cnt.getInt(key, 0);
        show_cnt += 1;
        SharedPreferences.Editor editor = today_load_cnt.edit();
        editor.putInt(key, show_cnt);
        editor.apply();
        return show_cnt;
    }

    private int incrementTodayFillCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_fill_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("") + currentDate;
        int fill_cnt = today_fill_cnt.getInt(key, 0);
        fill_cnt += 1;

        SharedPreferences.Editor editor = today_fill_cnt.edit();
        editor.putInt(key, fill_cnt);
        editor.apply();
        return fill_cnt;
    }

    private int getTodayRewardCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_reward_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return today_reward_cnt.getInt(StringDecoder.decode("") + currentDate, 0);
    }

    private int getTodayVideoCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_video_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return today_video_cnt.getInt(StringDecoder.decode("") + currentDate, 0);
    }

    private int incrementTodayVideoCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_video_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("") + currentDate;
        int video_cnt = today_video_cnt.getInt(key, 0);
        video_cnt += 1;

        SharedPreferences.Editor editor = today_video_cnt.edit();
        editor.putInt(key, video_cnt);
        editor.apply();
        return video_cnt;
    }

    final int incrementTodayBannerCount() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date();
        String currentDate = sdf.format(date);
        SharedPreferences today_banner_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("") + currentDate;
        int cnt = today_banner_cnt.getInt(key, 0);
        cnt += 1;
        SharedPreferences.Editor editor = today_banner_cnt.edit();
        editor.putInt(key, cnt);
        editor.apply();
        return cnt;
    }

    final int incrementTotalBannerCount() {
        SharedPreferences today_banner_cnt = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = StringDecoder.decode("");
        int cnt = today_banner_cnt.getInt(key, 0);
        cnt += 1;
        SharedPreferences.Editor editor = today_banner_cnt.edit();
        editor.putInt(key, cnt);
        editor.apply();
        return cnt;
    }

    final void runPageCacheTask(){
        if (adUnitIdByKey != null && intConfig != null)
            activity.runOnUiThread(new RewardedVideoStateChecker(this));
    }

    final Boolean canShowInterstitial() {
        if (!adEnabled)
            return false;

        //check is time pass
        long currentTime = System.currentTimeMillis();

        int index = pendingCount;	// index: from 0 to n-1
        if (index >= dailyQueue.size())
            index = Math.max(0, dailyQueue.size() - 1);
        Integer timePerRequest = dailyQueue.get(index);

        if ((currentTime - lastCheckTime) >= timePerRequest) {
            return true;
        }
        return false;
    }

    final void showLoadingView() {
        if(AdPlugIn.getIsUseLoadingView()) {

            if (bannerContainer==null) {
                WfLoadingView wfLoadingView = new WfLoadingView(activity);
                bannerContainer = new RelativeLayout(activity.getApplicationContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                params2.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                bannerContainer.addView(wfLoadingView, params2);
                bannerContainer.setVisibility(View.GONE);
                bannerContainer.setClickable(true);
                bannerContainer.setBackgroundColor(Color.BLACK);
                bannerContainer.setAlpha((float) 0.9);

                //Setting text to TextView
                statusText = new TextView(activity);
                if (currentUnitId!=null && !currentUnitId.isEmpty()) {
                    statusText.setText(currentUnitId);
                }
                else {
                    statusText.setText(StringDecoder.decode(""));
                }
                statusText.setTextColor(Color.WHITE);
                statusText.setTextSize(20);
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                textParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);

                RelativeLayout rl = new RelativeLayout(activity.getApplicationContext());
                rl.setId(R.id.loadingid);
                rl.setBackgroundColor(Color.RED);
                bannerContainer.addView(rl, textParams);

                RelativeLayout.LayoutParams textParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                textParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                textParams2.addRule(RelativeLayout.BELOW, rl.getId());
                textParams2.topMargin = 50;
                bannerContainer.addView(statusText, textParams2);
                activity.addContentView(bannerContainer, params);
            }
            interstitialLoadDelayMs = 3000;
            lastDelayTime = System.currentTimeMillis();

            bannerContainer.setVisibility(View.VISIBLE);

        }
    }

    final void hideLoadingView() {
        lastDelayTime = 0;
        activity.runOnUiThread(new HideBannerTask(this));
    }
    final void startAudioPlayback() {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeStartAudio();
        }
        else if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity!=null) {
                AdPlugIn.callbackinterfaceforunity.onStartAudio();
            }
            else {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        else {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }
    final void stopAudioPlayback() {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeFinishAudio();
        }
        else if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity!=null) {
                AdPlugIn.callbackinterfaceforunity.onFinishAudio();
            }
            else {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        else {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    final void showBanner2() {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeShowBanner();
        }
        else if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity!=null) {
                AdPlugIn.callbackinterfaceforunity.onShowBanner();
            }
            else {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        else if (AdPlugIn.call_type == CallType.JS) {
            if (AdPlugIn.callbackinterfaceforjs != null && AdPlugIn.jssubscribemap != null) {
                String function_id = AdPlugIn.jssubscribemap.get(StringDecoder.decode(""));
                if (function_id != null)
                    AdPlugIn.callbackinterfaceforjs.logWarning(function_id);
                else {
                    Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
            else {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        else {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }
    final void onBannerFailed() {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeFailedBanner();
        }
        else if (AdPlugIn.call_type == CallType.UNITY) {
            if (AdPlugIn.callbackinterfaceforunity!=null) {
                AdPlugIn.callbackinterfaceforunity.onFailedBanner();
            }
            else {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        else if (AdPlugIn.call_type == CallType.JS) {
            if (AdPlugIn.callbackinterfaceforjs != null && AdPlugIn.jssubscribemap != null) {
                String function_id = AdPlugIn.jssubscribemap.get(StringDecoder.decode(""));
                if (function_id != null)
                    AdPlugIn.callbackinterfaceforjs.logError(function_id);
                else {
                    Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
            else {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        else {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }
}
