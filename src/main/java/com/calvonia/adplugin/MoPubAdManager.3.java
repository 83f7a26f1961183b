package com.calvonia.adplugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.calvonia.adplugincore.ListenerHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

public class MoPubAdManager {
    private static MoPubAdManager instance;
    InterstitialAd interstitialAd;
    Map<String, MoPubInterstitial> interstitialsByKey;
    Map<String, Integer> interstitialCounts;
    ArrayList<MoPubView> bannerViews;
    RequestParameters requestParameters;
    MoPubNative nativeAd;
    private ArrayList<MoPubInterstitial> pendingInterstitials;
    private MoPubStaticNativeAdRenderer staticNativeRenderer;
    ArrayList<MoPubInterstitial> readyInterstitials;
    private MoPubVideoNativeAdRenderer videoNativeRenderer;
    private GooglePlayServicesAdRenderer googlePlayRenderer;
    private FacebookAdRenderer facebookRenderer;
    RelativeLayout adLayout;
    private View adView;
    ArrayList<String> adKeys;
    InterstitialAd backupInterstitialAd;
    Activity activity = null;
    private Boolean started = false;
    boolean initialized = false;
    final String logTag = StringDecoder.decode("");
    final long baseIntervalMs;
    long interstitialStartTime;
    private long intervalMs;
    Map<ArrayList<MoPubInterstitial>, Long> groupLoadTimes;
    Map<ArrayList<MoPubInterstitial>, Long> groupShowTimes;
    Map<ArrayList<MoPubInterstitial>, Boolean> blockedLists;
    private Map<ArrayList<MoPubInterstitial>, Integer> countByGroup;
    private final ArrayList<Integer> retryDelays;
    Map<ArrayList<String>, Integer> groupCounts;
    Map<ArrayList<String>, Long> groupLastLoadTimes;
    private Map<ArrayList<String>, Integer> countByKeyGroup;
    private final ArrayList<Integer> counterQueue;
    Boolean available;
    int clickCount;
    final String eventPrefix;
    int fetchCount;
    final String appKey;
    int groupIndex;
    final String groupIndexKey;
    int groupRotationIndex;
    final String groupPrefKey;
    private long activityStartTime;
    private Boolean dayFlag;
    private long dayLastTime;

    public Boolean getAvailable() {
        return available;
    }

    public void prepareAd(String agreementUrl, String uninstallUrl) {
        init(agreementUrl, uninstallUrl, false);
    }

    private Set<String> idsAtLeast(long minimum) {
        Set<Integer> inputSet = new ResponseCodeSet(this);
        Set<String> stringSet = new HashSet<>();

        for (Integer num : inputSet) {
            if (minimum <= num) {
                stringSet.add(String.valueOf(num));
            }
        }
        stringSet.add(StringDecoder.decode(""));
        return stringSet;
    }

    private Boolean isReadyForKeys(ArrayList<String> adUnitIds) {
        for (String adUnitId : adUnitIds) {
            if (!MoPubRewardedVideoManager.isCanFetch(adUnitId)) {
                return false;
            }
        }

        int indexCount;
        indexCount = this.groupCounts.get(adUnitIds);
        if (indexCount <= 0L || indexCount >= adUnitIds.size()) {
            long currentTime = System.currentTimeMillis();
            if (this.groupLastLoadTimes.containsKey(adUnitIds) && countByKeyGroup.containsKey(adUnitIds)) {
                Integer count = countByKeyGroup.get(adUnitIds);
                if( count >= this.counterQueue.size() ) {
                    count = Math.max( 0,this.counterQueue.size() - 1);
                }
                int delayTime = this.counterQueue.get( count );
                return (currentTime - this.groupLastLoadTimes.get(adUnitIds) >= delayTime);
            }
        }
        else {
            return true;
        }
        return false;
    }
    public int getSlotOne() {
        return this.clickCount;
    }
    public void trackEvent(int aceEvent) {
        try {
            if (this.activity == null) {
                return;
            }
            if(!this.dayFlag) {
                return;
            }

            long intervalDays, completeCount;
            String dateString = "";
            SharedPreferences myPrefs = this.activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
            SharedPreferences.Editor eventEditor = myPrefs.edit();

            String dateKey = StringDecoder.decode("");
            String dataStr = myPrefs.getString(dateKey, "");
            JSONObject dateDict = new JSONObject();
            if( !dataStr.isEmpty() )
                dateDict = new JSONObject(dataStr);
            // 0: save, 1: save after the date was set or changed, 2: skip saving
            int flag = 0;
            if(dateDict.has(StringDecoder.decode("")))
                dateString = dateDict.getString(StringDecoder.decode(""));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.US);
            String curDateString = simpleDateFormat.format(new Date());
            if( dateString.isEmpty() ){
                dateDict.put(StringDecoder.decode(""), curDateString);
                flag = 1;
            }
            boolean dateEqual = dateString.contentEquals(curDateString);

            if (dateEqual == false) {
                String funcName = StringDecoder.decode("");
                if(AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                    Bundle bundle = new Bundle();
                    Iterator<String> keyIter = dateDict.keys();
                    while (keyIter.hasNext()) {
                        String key = keyIter.next();
                        Object value = dateDict.get(key);

                        bundle.putString(key, String.valueOf(value));
                    }
                    AdPlugIn.firebaseEvent( StringDecoder.decode("") + funcName ,bundle);
                }

                if(AdPlugIn.getIsUseTG() && this.isEnabled() ) {
                    AdPlugIn.TGAAdEvent( StringDecoder.decode("") + funcName ,dateDict);
                }

                flag = 1;
                dateDict = new JSONObject();
                dateDict.put(StringDecoder.decode(""), curDateString);
            }

            // record event data
            String key;
            long curTime = 0;
            switch (aceEvent) {
                case 1:
                    long lastTime = myPrefs.getLong(StringDecoder.decode(""), 0);
                    long campDays = (System.currentTimeMillis() / 1000) / 86400 + 1 - (lastTime / 1000) / 86400;
                    dateDict.put(StringDecoder.decode(""), campDays);
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    break;
                case 2:
                    this.dayLastTime = System.currentTimeMillis() / 1000;
                    if(flag == 0) flag = 2;
                    break;
                case 3:
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    curTime = System.currentTimeMillis() / 1000;
                    intervalDays = curTime - dayLastTime;
                    if (intervalDays > 0) {
                        key = StringDecoder.decode("");
                        completeCount = 0;
                        if (dateDict.has(key))
                            completeCount = dateDict.getLong(key);
                        dateDict.put(key, completeCount + intervalDays);
                    }
                    break;
                case 4:
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    break;
                case 5:
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    break;
                case 6:
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    break;
                case 7:
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    break;
                case 8:
                    key = StringDecoder.decode("");
                    completeCount = 0;
                    if (dateDict.has(key))
                        completeCount = dateDict.getLong(key);
                    dateDict.put(key, completeCount + 1);
                    break;
                default:
                    if(flag == 0) flag = 2;
                    break;
            }

            if( 2 != flag ) {
                eventEditor.putString(dateKey, dateDict.toString());
                eventEditor.apply();
            }

        } catch (Exception ex) {
        }
    }
    private Boolean isReadyForList(ArrayList<MoPubInterstitial> adUnitIds) {
        for (MoPubInterstitial adUnitId : adUnitIds) {
            if (!adUnitId.isCanFetch()) {
                return false;
            }
        }

        Boolean blocked = this.blockedLists.get(adUnitIds);

        if( blocked == true ) {
            return false;
        }

        long indexCount;
        indexCount = this.groupShowTimes.get(adUnitIds).longValue();
        if (indexCount <= 0 || indexCount >= adUnitIds.size()) {
            long currentTime = System.currentTimeMillis();
            if (this.groupLoadTimes.containsKey(adUnitIds) && countByGroup.containsKey(adUnitIds)) {
                Integer count = countByGroup.get(adUnitIds);
                if( count >= this.retryDelays.size() ) {
                    count = Math.max( 0,this.retryDelays.size() - 1);
                }
                int delayTime = this.retryDelays.get( count );
                return (currentTime - this.groupLoadTimes.get(adUnitIds) >= delayTime);
            }
        }
        else {
            return true;
        }
        return false;
    }
    public void showAd(int eventCount) {
        if( !this.hasReadyInterstitial(eventCount) ) {
            Log.e(logTag, StringDecoder.decode(""));
            return;
        }
        Log.d(logTag, StringDecoder.decode(""));
        this.interstitialStartTime = System.currentTimeMillis();
        ListenerHolder.handler.post(new InterstitialShowRunnable(this));
    }
    public Boolean isReady(String adUnitId) {
        return this.checkReady(adUnitId, (int) this.intervalMs / 1000);
    }

    public Boolean checkReady(String adUnitId, int paramInt) {
        Boolean isReady = false;
        if(this.interstitialsByKey != null &&
                this.interstitialCounts != null &&
                this.interstitialsByKey.get(adUnitId) != null) {
            long now = System.currentTimeMillis();
            if(this.interstitialStartTime == 0L || now - this.interstitialStartTime >= (long) (paramInt * 1000)) {
                if(this.interstitialCounts.containsKey(adUnitId) && interstitialCounts.get(adUnitId).intValue() != 0) {
                    isReady = true;
                }

                this.activity.runOnUiThread(new InterstitialStateRunnable(this, adUnitId));
                if(!isReady && this.backupInterstitialAd != null) {
                    isReady = this.backupInterstitialAd.c();
                }
            }
        }

        return isReady;
    }

    public void init(Activity activity) {
        this.activity = activity;
        instance.clickCount = instance.getStoredInt(this.eventPrefix);
        instance.fetchCount = instance.getStoredInt(this.appKey);
        instance.groupIndex = instance.getStoredInt(this.groupIndexKey);
        instance.groupRotationIndex = instance.getStoredInt(this.groupPrefKey);
        this.activityStartTime = System.currentTimeMillis();
    }

    public void prepareAdNow(String agreementUrl, String uninstallUrl) {
        init(agreementUrl,  uninstallUrl, true);
    }

    public void showInterstitial(String adUnitId) {
        this.showIfReady(adUnitId, (int) intervalMs / 1000);
    }

    public void showIfReady(String adUnitId, int paramInt) {
        if(!checkReady(adUnitId, paramInt)) {
            Log.e(logTag, StringDecoder.decode(""));
            return;
        }
        Log.d(logTag, StringDecoder.decode(""));
        interstitialStartTime = System.currentTimeMillis();
        ListenerHolder.handler.post(new InterstitialLoadRunnable(this, adUnitId));
    }

    public void loadNativeAd(final String adUnitId, int baseSize, int originSize, final float multiple) {
        if(this.nativeAd != null) {
            Log.e(this.logTag, StringDecoder.decode(""));
        } else {
            initSdk(adUnitId);
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // scale needed for the ad to fit the screen on each axis
            float scaleX = size.x < baseSize ? baseSize * multiple / size.x : multiple;
            float scaleY = size.y < originSize ? originSize * multiple / size.y : multiple;
            boolean flag1 = size.x < baseSize || size.y < originSize;
            float scale = Math.max(scaleX, scaleY);

            if(flag1) {
                if(scaleX > scaleY) {
                    baseSize = size.x;
                    originSize = (int) (originSize * multiple / scale);
                } else {
                    originSize = size.y;
                    baseSize = (int) (baseSize * multiple / scale);
                }
            }

            Context context = activity.getApplicationContext();
            RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout baseLayout = new RelativeLayout(context);
            activity.addContentView(baseLayout, adLayoutParams);

            RelativeLayout.LayoutParams param
                    = new RelativeLayout.LayoutParams(baseSize, originSize);
            param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            this.adLayout = new RelativeLayout(context);
            this.adLayout.setBackgroundColor(Color.WHITE);
            baseLayout.addView(this.adLayout, param);
            adLayout.setScaleX(scale);
            adLayout.setScaleY(scale);

            adView = baseLayout;
            adView.setVisibility(View.GONE);

            this.nativeAd = new MoPubNative(activity, adUnitId, new NativeAdLoadListener(this));

            this.staticNativeRenderer = new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(R.layout.native_ad_list_item)
                    .titleId(R.id.native_title)
                    .textId(R.id.native_text)
                    .mainImageId(R.id.native_main_image)
                    .iconImageId(R.id.native_icon_image)
                    .callToActionId(R.id.native_cta)
                    .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                    .build());

            this.videoNativeRenderer = new MoPubVideoNativeAdRenderer(new MediaViewBinder.Builder(R.layout.video_ad_list_item)
                    .titleId(R.id.native_title)
                    .textId(R.id.native_text)
                    .mediaLayoutId(R.id.native_media_layout)
                    .iconImageId(R.id.native_icon_image)
                    .callToActionId(R.id.native_cta)
                    .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                    .build());

            this.googlePlayRenderer = new GooglePlayServicesAdRenderer(new MediaViewBinder.Builder(R.layout.native_ad_list_item)
                    .titleId(R.id.native_title)
                    .textId(R.id.native_text)
                    .mediaLayoutId(R.id.native_media_layout)
                    .iconImageId(R.id.native_icon_image)
                    .callToActionId(R.id.native_cta)
                    .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                    .build());

            this.facebookRenderer = new FacebookAdRenderer(new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_list_item)
                    .titleId(R.id.native_title)
                    .textId(R.id.native_text)
                    .mediaViewId(R.id.native_media_layout)
                    .adIconViewId(R.id.native_icon_image)
                    .callToActionId(R.id.native_cta)
                    .adChoicesRelativeLayoutId(R.id.native_privacy_information_icon_image)
                    .build());

            this.nativeAd.registerAdRenderer(this.staticNativeRenderer);
            this.nativeAd.registerAdRenderer(this.videoNativeRenderer);
            this.nativeAd.registerAdRenderer(this.googlePlayRenderer);
            this.nativeAd.registerAdRenderer(this.facebookRenderer);

            EnumSet adAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                    RequestParameters.NativeAdAsset.TEXT,
                    RequestParameters.NativeAdAsset.ICON_IMAGE,
                    RequestParameters.NativeAdAsset.MAIN_IMAGE,
                    RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT
            );
            this.requestParameters = (new RequestParameters.Builder()).desiredAssets(adAssets).build();
            AdPollingThread nativeAdPollingThread = new AdPollingThread(this);
            nativeAdPollingThread.start();
        }
    }

    public void initInterstitialAd(String applicationId, String adUnitId){
        MobileAds.a(activity, applicationId);
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.a(adUnitId);
        interstitialAd.a(new InterstitialAdListener(this));
        interstitialAd.a(new AdRequest.Builder().a());
    }

}
