package com.calvonia.adplugin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.RequestParameters;
import com.mopub.network.AdLoader;
import com.mopub.network.ImpressionData;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MoPubAdManager {

    // 单例模式
    private static MoPubAdManager instance;
    Activity activity = null;
    private Boolean initialized = false;
    private boolean initialized2 = false;
    boolean enabled = false;
    final String logTag = StringDecoder.decode("");
    long lastRequestTime = 0L;
    private long intervalMs;
    private ArrayList<MoPubInterstitial> pendingInterstitials;
    ArrayList<MoPubInterstitial> readyInterstitials;
    ArrayList<String> adUnitIdList;
    Map<String,MoPubInterstitial>     interstitialsByKey;
    Map<MoPubInterstitial,Long>       interstitialLoadTime;
    PersonalInfoManager personalInfoManager;
    ArrayList<MoPubView> bannerViews;
    ArrayList<MoPubView> mopubViews;
    final long creationTime;
    long lastShowTime;
    final long initTime;
    final long bannerRetryMs;
    final long maxRetryMs;
    ArrayList<ArrayList<MoPubInterstitial>> interstitialGroups;
    Map<ArrayList<MoPubInterstitial>,Long> groupLoadTimes;
    Map<ArrayList<MoPubInterstitial>,Long> groupShowTimes;
    Map<ArrayList<String>,Integer> groupCounts;
    Map<ArrayList<String>,Long> groupLastLoadTimes;
    Map<String, Integer> interstitialCounts;
    Map<String, Integer> intCounters;
    Map<String, Long> lastRequestTimes;
    private Map<ArrayList<String>,Integer> countByKeyGroup;
    private String[] adUnitIds;
    private String[] adPriceKeys;
    private final ArrayList<Integer> counterQueue;
    MoPubInterstitial currentInterstitial;
    Boolean available;
    private Boolean bannerVisible;
    MoPubNative nativeAd;
    RequestParameters requestParameters;
    boolean adsEnabled;
    int clickCount;
    final String eventPrefix;
    boolean configApplied;
    private ArrayList<ArrayList<String>> adUnitGroups;


    final void refreshOnUiThread() {
        if (interstitialsByKey == null) {
            return;
        }

        if (interstitialCounts == null) {
            return;
        }
        activity.runOnUiThread(new InterstitialReadyChecker(this));
    }

    private Boolean isAdEnabledByConfig() {
        long enableAd = AdPlugIn.getFrieBaseCfgLong(StringDecoder.decode(""));
        if (2 == enableAd) {
            return false;
        }
        return true;
    }

    // 四天规则
    private Boolean isAllowedByFourDayRule() {
        if (!isAdEnabledByConfig()) {
            return false;
        }
        final SharedPreferences prefs = activity.getSharedPreferences(
                StringDecoder.decode(""), 0);
        long enableDay = prefs.getLong(StringDecoder.decode(""), 0);
        Date rightnow = new Date();
        if (0 == enableDay) {
            return true;
        }
        if (rightnow.getTime() - enableDay < 345600000L) {  //四天之内
            return true;
        }
        return false;
    }

    // 包名或国家是否与指定值相同
    private Boolean isDomesticRegion() {
        String packageName = activity.getApplicationContext().getPackageName();
        if (packageName.contentEquals(StringDecoder.decode(""))) {
            return true;
        }
        String country  = AdPlugIn.getNetCountry();
        if (country.isEmpty()) {
            country = activity.getResources().getConfiguration().locale.getCountry();
        }
        if (country.contentEquals(StringDecoder.decode(""))) {
            return true;
        }
        return false;
    }


    // 是否在四天之内
    private Boolean isWithinFourDays() {
        final SharedPreferences prefs = activity.getSharedPreferences(
                StringDecoder.decode(""), 0);
        long enableDay = prefs.getLong(StringDecoder.decode(""), 0);
        Date rightnow = new Date();
        if (0 == enableDay) {
            return true;
        }
        if (rightnow.getTime() - enableDay < 345600000L) {  //四天之内
            return true;
        }
        return false;
    }

    // 是否在一周内
    final Boolean isWithinOneWeek() {
        final SharedPreferences prefs = activity.getSharedPreferences(
                StringDecoder.decode(""), 0);
        long enableDay = prefs.getLong(StringDecoder.decode(""), 0);
        Date rightnow = new Date();
        if (0 == enableDay) {
            return true;
        }
        if (rightnow.getTime() - enableDay < 604800000L) {  //一周之内
            return true;
        }
        return false;
    }

    final int incrementLaunchCount() {
        final SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""), 0);
        int launchCount = prefs.getInt(StringDecoder.decode(""), 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(StringDecoder.decode(""), launchCount);
        editor.apply();
        return launchCount;
    }

    final int incrementRequestCount() {
        final SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""), 0);
        int requestCount = prefs.getInt(StringDecoder.decode(""), 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(StringDecoder.decode(""), requestCount);
        editor.apply();
        return requestCount;
    }

    private int incrementRewardCount() {
        final SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""),
                0);
        int rewardCount = prefs.getInt(StringDecoder.decode(""), 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(StringDecoder.decode(""), rewardCount);
        editor.apply();
        return rewardCount;
    }

    private int incrementVideoCount() {
        final SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""),
                0);
        int videoCount = prefs.getInt(StringDecoder.decode(""), 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(StringDecoder.decode(""), videoCount);
        editor.apply();
        return videoCount;
    }

    // 判断是否相应轮询计时到了
    private Boolean isFetchDue(String adUnit) {
        if (!MoPubRewardedVideoManager.isCanFetch(adUnit)) {
            return false;
        }
        long rightnow = System.currentTimeMillis();
        if (!(lastRequestTimes.containsKey(adUnit) && intCounters.containsKey(adUnit))) {
            return false;
        }
        Integer counter = intCounters.get(adUnit);
        if (counter >= counterQueue.size()) {
            counter = Math.max(0, counterQueue.size()-1);
        }

        Integer value = counterQueue.get(counter);
        if ((rightnow - lastRequestTimes.get(adUnit)) >= value) {
            return true;
        } else {
            return false;
        }
    }

    private int incrementClickCount() {
        final SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""),
                0);
        int clickCount = prefs.getInt(StringDecoder.decode(""), 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(StringDecoder.decode(""), clickCount);
        editor.apply();
        return clickCount;
    }

    // 唤起回调
    private void notifyRewardFinished(String jsonRewards) {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeFinishReward(jsonRewards);
        } else if (AdPlugIn.call_type == CallType.UNITY)
        {  //unity平台回调
            AdControl  uinitycallback = AdPlugIn.callbackinterfaceforunity;
            if (uinitycallback != null) {
                uinitycallback.onRewardFinished(jsonRewards);
            } else {
                Log.e(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        } else if (AdPlugIn.call_type == CallType.JS)
        {  //js平台回调
            if ((AdPlugIn.callbackinterfaceforjs != null)&&(AdPlugIn.jssubscribemap != null)) {
                String jsfuntion = AdPlugIn.jssubscribemap.get(StringDecoder.decode(""));
                if (jsfuntion != null) {
                    AdPlugIn.callbackinterfaceforjs.logErrorParam(jsfuntion,jsonRewards);
                } else {
                    Log.w(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                }
            } else {
                Log.e(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        }  else {
            Log.e(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
    }

    private int incrementImpressionCount() {
        final SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""),
                0);
        int impressionCount = prefs.getInt(StringDecoder.decode(""), 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(StringDecoder.decode(""), impressionCount);
        editor.apply();
        return impressionCount;
    }

    // 没唤起回调
    private void notifyRewardNotFinished(String json) {
        if (AdPlugIn.call_type == CallType.NATIVE) {
            AdPlugIn.nativeNotFinishReward(json);
        } else if (AdPlugIn.call_type == CallType.UNITY)
        {  //unity平台回调
            AdControl  uinitycallback = AdPlugIn.callbackinterfaceforunity;
            if (uinitycallback != null) {
                uinitycallback.onRewardNotFinished(json);
            } else {
                Log.e(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        } else if (AdPlugIn.call_type == CallType.JS)
        {  //js平台回调
            if ((AdPlugIn.callbackinterfaceforjs != null)&&(AdPlugIn.jssubscribemap != null)) {
                String jsfuntion = AdPlugIn.jssubscribemap.get(StringDecoder.decode(""));
                if (jsfuntion != null) {
                    AdPlugIn.callbackinterfaceforjs.logScreenParam(jsfuntion,json);
                } else {
                    Log.w(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                }
            } else {
                Log.e(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        }  else {
            Log.e(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
    }

    // banner广告的关键词
    private void setBannerKeywords(String keywords) {

        if (bannerViews == null) {
            return;
        }

        for (MoPubView banner : bannerViews) {
            banner.setKeywords(keywords);
        }

    }

    // ROI 用户属性
    private void reportRoiUserProperty(String eventname) {
        if (eventname == null) {
            return;
        }
        try {
            long realnetutcsecond = AdPlugIn.getFirstTimeSec();    //首次登陆时间
            long currentutcsecond = AdPlugIn.getRealNetUTCTimeSec();    //当前登陆时间
            if (0 == currentutcsecond) {
                currentutcsecond = new Date().getTime() / 1000L;
            }
            long days = 0;
            String proname = StringDecoder.decode("") + eventname +
                    StringDecoder.decode("");
            if (0 != realnetutcsecond) {
                days = (currentutcsecond) / (60 * 60 * 24) - (realnetutcsecond) / (60 * 60 * 24);
                if (days < 0) {
                    return;
                }
            }
            JSONObject jsonObject = new JSONObject();
            Iterator it = idsAtLeast(days).iterator();
            while (it.hasNext()) {
                String s = (String) it.next();
                jsonObject.put(proname + s, 1);
            }
            AdPlugIn.addTGARoiUserProperties(jsonObject);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    private int getStoredInt(String key) {
        final SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""),
                0);
        return prefs.getInt(key, 0);
    }

    // 实例化
    public static MoPubAdManager getInstance() {
        if (instance == null) {
            instance = new MoPubAdManager();
        }
        return instance;
    }

    public int getDefaultBannerHeight() {
        if (AdPlugIn.isPad(activity)) {
            return DensityUtil.dpToPx(activity, 90.0F);
        }
        return DensityUtil.dpToPx(activity, 50.0F);
    }

    public int getBannerHeight() {
        if (null == mopubViews) {
            return DensityUtil.dpToPx(activity, 50.0F);
        }
        if (mopubViews.size() > 0) {
            int height = 50;
            if (mopubViews.get(0).getAdHeight() > 0) {
                height = mopubViews.get(0).getAdHeight();
                return DensityUtil.dpToPx(activity, height);
            } else {
                return DensityUtil.dpToPx(activity, 50.0F);
            }
        }

        if (null == bannerViews) {
            return DensityUtil.dpToPx(activity, 50.0F);
        }
        if (bannerViews.size() > 0) {
            int height = 50;
            if (bannerViews.get(0).getAdHeight() > 0) {
                height = bannerViews.get(0).getAdHeight();
                return DensityUtil.dpToPx(activity, height);
            } else {
                return DensityUtil.dpToPx(activity, 50.0F);
            }
        }

        return DensityUtil.dpToPx(activity, 50.0F);

    }

    public void refreshBanners() {
        if (bannerViews == null) {
            return;
        }

        if (bannerViews.size() > 0) {
            if (activity != null) {
                activity.runOnUiThread(new BannerClearRunnable(this));
            }
        }
    }

    public void resetIntervalWindow() {
        setBannerDelay( (int) intervalMs / 1000);
    }

    public String getIntervalKey() {
        return pickNextGroupKey( (int) intervalMs / 1000);
    }

    public String getNextAdUnit() {
        if (AdPlugIn.getIsUsePPS()) {
            // 选择已就绪且收益最高的广告单元
            if (adUnitIds == null || adPriceKeys == null) {
                return "";
            }
            if (adUnitIds.length != adPriceKeys.length) {
                return "";
            }

            int bestSoFar = -1;
            Double revenueSoFar = 0.0d;
            for (int i = 0; i < adPriceKeys.length; i++) {
                if (isReady2(adUnitIds[i])) {
                    if (-1 == bestSoFar) {
                        bestSoFar = i;
                    }
                    String keyname = adPriceKeys[i];
                    HashMap<String, ImpressionData> currentmappingdata = AdLoader.getMapAdPrice();
                    if (null == currentmappingdata) {
                        continue;
                    }
                    ImpressionData impressionData = currentmappingdata.get(keyname);
                    if (null == impressionData) {
                        continue;
                    }
                    if (revenueSoFar < impressionData.getPublisherRevenue()) {
                        revenueSoFar = impressionData.getPublisherRevenue();
                        bestSoFar = i;
                    }
                }
            }
            if (-1 == bestSoFar) {
                Log.d(logTag, StringDecoder.decode(""));
                return "";
            } else {
                String bestString = adUnitIds[bestSoFar];
                Log.d(logTag, StringDecoder.decode("") +
                        bestString);
                showInterstitial(bestString);
                return bestString;
            }
        } else {
            // Round-robin load strategy
            if (adUnitIds == null) {
                return "";
            }

            int numberOfAdUnits = adUnitIds.length;
            int ci = clickCount;
            if (0 < numberOfAdUnits && ci < numberOfAdUnits) {
                do {
                    String unitId = adUnitIds[ci];
                    ci++;
                    if (ci >= numberOfAdUnits - 1) {
                        ci = 0;
                    }
                    if (isReady2(unitId)) {
                        clickCount = ci;
                        saveIntPref(eventPrefix, clickCount);
                        Log.d(logTag, StringDecoder.decode("") +
                                unitId);
                        showInterstitial(unitId);
                        return unitId;
                    }
                } while (ci != clickCount);

                String unitId = adUnitIds[numberOfAdUnits - 1];
                if (isReady2(unitId)) {
                    Log.d(logTag, StringDecoder.decode("") +
                            unitId);
                    showInterstitial(unitId);
                    return unitId;
                }

                Log.e(logTag, StringDecoder.decode(""));
                return "";
            } else {
                // Called with invalid state
                return "";
            }
        }
    }


    public Boolean isIntervalExpired() {
        return hasReadyInterstitial( (int) intervalMs / 1000);
    }

    public Boolean hasReadyAdGroup() {
        if (null == adUnitGroups) {
            return false;
        }
        for (ArrayList<String> adUnitGroup : adUnitGroups) {
            for (String adUnitId : adUnitGroup) {
                if (isReady2(adUnitId)) {
                    return true;
                }
            }
        }

        return false;
    }

}
