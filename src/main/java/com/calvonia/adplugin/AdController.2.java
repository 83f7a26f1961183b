package com.calvonia.adplugin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.calvonia.adplugincore.ListenerHolder;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.network.AdLoader;
import com.mopub.network.ImpressionData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AdController {
    private static final long INTERSTITIAL_REFRESH_MS = 60000;

    private String[] adUnitIds;
    private String[] interstitialUnitIds;
    RelativeLayout bannerLayout;
    private String[] adUnitIds2;
    private String extraInfo;
    Map<String, String> adKeyToUnitId;
    Map<String, Integer> adKeyStates;
    PersonalInfoManager personalInfoManager;
    ArrayList<MoPubView> bannerViews;
    ArrayList<MoPubView> readyBannerViews;
    private ArrayList<MoPubInterstitial> interstitials;
    ArrayList<MoPubInterstitial> readyInterstitials;
    private ArrayList<String> rewardedUnitIds;
    ArrayList<String> readyRewardedUnitIds;
    private JSONObject adConfig;
    Activity activity = null;
    private Boolean initialized = false;
    private boolean loading = false;
    boolean bannerShown = false;
    final String LOG_TAG = StringDecoder.decode("");
    long lastBannerFetchTime = 0L;
    final long bannerReloadDelay;
    long lastInterstitialFetchTime;
    long lastEventTime;
    private long lastCheckTime;
    long lastFetchTime2;
    final long rewardedReloadDelay;
    boolean rewardedLoaded;
    int retryCount;
    int showCount;
    Map<ArrayList<MoPubInterstitial>, Boolean> interstitialGroupLoading;
    private Map<ArrayList<MoPubInterstitial>, Integer> interstitialGroupRetries;
    private final ArrayList<Integer> interstitialRetryDelays;
    long lastInterstitialShowTime;
    final long interstitialCooldown;
    long lastRewardedShowTime;
    final long rewardedCooldown;
    ArrayList<ArrayList<String>> unitIdGroups;
    Map<ArrayList<String>, Integer> groupLoadStates;
    Map<ArrayList<String>, Long> groupLoadTimes;
    private Map<ArrayList<String>, Integer> groupRetryCounts;
    private final ArrayList<Integer> groupRetryDelays;
    int fetchCount;
    final String appKey;
    private ArrayList<ArrayList<String>> dailyStringGroups;
    int groupRotationIndex;
    final String groupPrefKey;
    private int rewardCounter;
    private long segmentStartTime;
    private long appStartTime;

    public Boolean isReady() {
        if (adUnitIds == null)return false;
        for (String unitId : adUnitIds) {
            if(isReady2(unitId)){
                return true;
            }
        }
        return false;
    }

    public void fetchInterstitials() {
        if (readyInterstitials == null || interstitials == null) return;
        Boolean hasCached = readyInterstitials.size() > 0;
        Boolean hasReady = false;
        if (hasCached) {
            // Drop cached interstitials until a ready one is found
            while (readyInterstitials.size() > 0) {
                if (readyInterstitials.get(0).isReady()) {
                    hasReady = true;
                    break;
                }
                lastInterstitialFetchTime = 0L;
                readyInterstitials.remove(0);
            }
        }
        if ((lastInterstitialFetchTime == 0L || System.currentTimeMillis() - lastInterstitialFetchTime >= 60000L) && (!hasCached || !hasReady)) {
            lastInterstitialFetchTime = System.currentTimeMillis();
            for (MoPubInterstitial interstitial : interstitials)
                activity.runOnUiThread(new InterstitialLoadRunnable(this, interstitial));
        }
    }

    public void fetchRewardedVideo() {
        if (rewardedUnitIds == null)return;
        if ( (0!=lastFetchTime2) && (System.currentTimeMillis()-lastFetchTime2 <INTERSTITIAL_REFRESH_MS) || isRewardedVideoReady()) return;
        lastFetchTime2=System.currentTimeMillis();

        for (String unitId : rewardedUnitIds)
            activity.runOnUiThread(new VideoFetchRunnable(this, unitId));

    }

    public Boolean isRewardedVideoReady() {
        if (readyRewardedUnitIds == null)return false;
        if (readyRewardedUnitIds.size()>0){
            while(readyRewardedUnitIds.size()>0) {
                if( MoPubRewardedVideos.hasRewardedVideo(readyRewardedUnitIds.get(0))) {
                    return true;
                }
                lastFetchTime2 = 0;
                readyRewardedUnitIds.remove(0);
            }
        }
        return false;
    }

    public Boolean isRewardedReady() {
        if (dailyStringGroups == null)return false;
        for (ArrayList<String> adKeys : dailyStringGroups) {
            for(String adKey: adKeys){
                if(isAdKeyReady(adKey) ){
                    return true;
                }
            }

        }
        return false;
    }

    public Boolean hasInterAd(){
        if (interstitialUnitIds == null)return false;
        for(String adKey: interstitialUnitIds){
            if(isAdKeyReady(adKey) ){
                return true;
            }
        }
        return false;
    }

    public boolean isMaybeWithinIapThreash() {
        String iap = AdPlugIn.getFrieBaseCfgString(StringDecoder.decode(""));
        if (iap.isEmpty()) return false;
        try {
            JSONObject iapObj = new JSONObject();
            String[] keyvalues = iap.split(StringDecoder.decode(""));
            for (String keyValue : keyvalues) {
                String[] pair = keyValue.split(StringDecoder.decode(""));
                if (2 != pair.length) {
                    Log.e(LOG_TAG, StringDecoder.decode(""));
                    return false;
                }
                iapObj.put(pair[0], Double.valueOf(pair[1]));
            }
            if(interstitialUnitIds!=null &&adUnitIds2!=null && interstitialUnitIds.length==adUnitIds2.length) {
                final int maxNumber=adUnitIds2.length;

                Double hisIap;
                HashMap<String, ImpressionData> info = AdLoader.getMapAdPrice();
                if (null==info)return false;
                for (int iap_index = 0; iap_index < maxNumber; iap_index++) {
                    String adKey=interstitialUnitIds[iap_index];
                    if(isAdKeyReady(adKey) ) {
                        ImpressionData current=info.get(adUnitIds2[iap_index]);
                        if (current != null && iapObj.has(current.getCountry().toUpperCase())) {
                            hisIap = (Double) iapObj.get(current.getCountry().toUpperCase());
                            // Revenue is compared per thousand impressions
                            if ( hisIap < current.getPublisherRevenue() * 1000) {
                                return  true;
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }


    public void showErewardImmediate() {
        if (!isRewardedVideoReady()) {
            Log.e(LOG_TAG, StringDecoder.decode(""));
            return;
        }
        Log.d(LOG_TAG, StringDecoder.decode(""));
        ListenerHolder.handler.post(new ShowRPlayerRunnable(this));
    }

    public void showAdNxtReward() {
        if (dailyStringGroups == null) return;
        int size = dailyStringGroups.size();

        int nextIndex = groupRotationIndex;
        if (0 < size && nextIndex < size) {

            do {
                String tempId;
                ArrayList<String> tempIds;
                tempIds = dailyStringGroups.get(nextIndex);
                nextIndex = (nextIndex + 1 >= size) ? 0 : nextIndex + 1;

                for (String anId : tempIds) {
                    if (isAdKeyReady(anId) ) {
                        tempId = anId;
                        groupRotationIndex = nextIndex;
                        saveIntPref(groupPrefKey, groupRotationIndex);
                        Log.d(LOG_TAG, StringDecoder.decode("") + tempId);
                        showInterstitial2(tempId);
                        return;
                    }

                }

            } while (nextIndex != groupRotationIndex);
            Log.e(LOG_TAG, StringDecoder.decode(""));
        }
    }

    public void showAdxt() {
        if (AdPlugIn.getIsUsePPS() || AdPlugIn.getIsUseRVHP() ) {
            // Pick the ready interstitial with the highest reported revenue
            String adUnit = null;
            if (interstitialUnitIds==null || adUnitIds2==null || interstitialUnitIds.length != adUnitIds2.length)return;
            int maxNumber = adUnitIds2.length;
            int iap_index=-1;
            Double currenIap = 0.0;
            for (int i = 0; i < maxNumber; i++) {
                if (isAdKeyReady(interstitialUnitIds[i])) {
                    String originUint;

                    if(-1==iap_index)iap_index=i;
                    originUint=adUnitIds2[i];
                    HashMap<String, ImpressionData> info = AdLoader.getMapAdPrice();
                    if (null != info) {
                        ImpressionData current = info.get(originUint);
                        if (current!=null && currenIap<current.getPublisherRevenue()) {
                            currenIap=current.getPublisherRevenue().doubleValue();
                            iap_index = i;
                        }
                    }
                }
            }
            if(-1==iap_index) {
                Log.d(LOG_TAG, StringDecoder.decode(""));
                return;
            }
            adUnit = interstitialUnitIds[iap_index];
            Log.d(LOG_TAG, StringDecoder.decode("") + adUnit);
            showInterstitial2(adUnit);
            return ;
        }
        if (interstitialUnitIds == null)return;
        int size = interstitialUnitIds.length;
        int nextIndex = fetchCount;
        if (0 < size && nextIndex < size) {
            do {
                String tempId = interstitialUnitIds[nextIndex];
                nextIndex = (nextIndex + 1 >= size) ? 0 : nextIndex + 1;
                if (isAdKeyReady(tempId)) {
                    fetchCount = nextIndex;
                    saveIntPref(appKey, fetchCount);

                    Log.d(LOG_TAG, StringDecoder.decode("") + tempId);
                    showInterstitial2(tempId);
                 return;
                }
            } while (nextIndex != fetchCount);
            Log.e(LOG_TAG, StringDecoder.decode(""));
        }
    }

    public Boolean isInterstitialPause() {
        return false;
    }

    public void initSlots3(String[]  adUnitIds) {
        int tempNum = (adUnitIds.length);
        if(tempNum > 0) {
            interstitialUnitIds = new String[tempNum];
            for (int i = 0; i < tempNum; i++) {
                String value = StringDecoder.decode("") + i;
                interstitialUnitIds[i] = value;
            }
            adUnitIds2=adUnitIds;
            initRewardedVideos(interstitialUnitIds , adUnitIds);
        }
    }

    public void initRewardedGroups(String[] groups) {
        if (adKeyToUnitId != null) {
            adKeyToUnitId.clear();
            adKeyStates.clear();
            groupRetryCounts.clear();
            groupLoadTimes.clear();
            groupLoadStates.clear();
            unitIdGroups.clear();
        }
        rewardedLoaded = false;
        adKeyToUnitId = new HashMap<>();
        adKeyStates = new HashMap<>();
        groupRetryCounts = new HashMap<>();
        groupLoadTimes = new HashMap<>();
        groupLoadStates = new HashMap<>();
        if (groups.length > 0) {
            initSdkWithUnit(groups[0].split(StringDecoder.decode(""))[0]);
        }
        int groupCount = groups.length;
        for (int i = 0; i < groupCount; i++) {
            String[] unitIds = groups[i].split(StringDecoder.decode(""));
            int unitCount = unitIds.length;
            ArrayList<String> group = new ArrayList<>();
            ArrayList<String> adKeys = new ArrayList<>();
            for (int j = 0; j < unitCount; j++) {
                // Ad key built from group index and position within the group
                String adKey = StringDecoder.decode("") + i
                        + StringDecoder.decode("") + j;
                adKeyToUnitId.put(adKey, unitIds[j]);
                group.add(unitIds[j]);
                adKeys.add(adKey);
            }
            groupRetryCounts.put(group, 0);
            groupLoadTimes.put(group, 0L);
            groupLoadStates.put(group, 0);
            unitIdGroups.add(group);
            dailyStringGroups.add(adKeys);
        }
        MoPubRewardedVideos.setRewardedVideoListener(new RewardedVideoCallbacks(this));
        new RewardedLoaderThread(this).start();
    }

    public void startWorker() {
        new WorkerThread(this).start();
    }

    public void trackAdShowEvents() {
        String eventName = StringDecoder.decode("");
        if (AdPlugIn.getIsUseTG() && isTgReady() && isTgEventAllowed()) {
            AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName);
        }
        if (AdPlugIn.getIsUseFiA() && isFirebaseReady()) {
            AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
        }
        int level = getAdEventLevel();
        if (3 == level) {
            String levelEvent = StringDecoder.decode("");
            if (AdPlugIn.getIsUseTG() && isTgReady() && isTgEventAllowed()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + levelEvent);
            }
            if (AdPlugIn.getIsUseFiA() && isFirebaseReady()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + levelEvent);
            }
        } else if (5 == level) {
            String levelEvent = StringDecoder.decode("");
            if (AdPlugIn.getIsUseTG() && isTgReady() && isTgEventAllowed()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + levelEvent);
            }
            if (AdPlugIn.getIsUseFiA() && isFirebaseReady()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + levelEvent);
            }
        }
    }

    public void countAdView() {
        rewardCounter++;
        SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""), 0);
        String countKey = StringDecoder.decode("");
        int total = prefs.getInt(countKey, 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(countKey, total);
        editor.apply();
        if (2 == rewardCounter) {
            rewardCounter = 0;
            if (AdPlugIn.getIsUseF()) {
                AdPlugIn.facebookLogEvent(StringDecoder.decode(""));
            }
            if (AdPlugIn.getIsUseFiA()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode(""));
            }
        }
        if (1 == total) {
            if (AdPlugIn.getIsUseFiA()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode(""));
            }
            if (AdPlugIn.getIsUseTG()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode(""));
            }
            if (AdPlugIn.getIsUseT() && isGaldeliaReady()) {
                AdPlugIn.galdeliaEvent(StringDecoder.decode(""));
            }
        } else if (7 == total) {
            if (AdPlugIn.getIsUseFiA()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode(""));
            }
            if (AdPlugIn.getIsUseT() && isGaldeliaReady()) {
                AdPlugIn.galdeliaEvent(StringDecoder.decode(""));
            }
        }
        checkMilestone(8);
    }

    public void markSegmentStart() {
        segmentStartTime = System.currentTimeMillis();
    }

    public void reportSegmentDuration() {
        long segmentSeconds = (System.currentTimeMillis() - segmentStartTime) / 1000L;
        if (segmentSeconds > 0L) {
            long totalSeconds = (System.currentTimeMillis() - appStartTime) / 1000L;
            String eventName = StringDecoder.decode("");
            if (AdPlugIn.getIsUseFiA() && isFirebaseReady()) {
                Bundle bundle = new Bundle();
                bundle.putLong(StringDecoder.decode(""), segmentSeconds);
                bundle.putLong(StringDecoder.decode(""), totalSeconds);
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName, bundle);
            }
            if (AdPlugIn.getIsUseTG() && isTgReady() && isTgDurationAllowed()) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(""), segmentSeconds);
                    object.put(StringDecoder.decode(""), totalSeconds);
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + eventName, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void uploadPendingDailyEvents() {
        try {
            long netTimeSec = AdPlugIn.getRealNetUTCTimeSec();
            long nowSec = 0L == netTimeSec ? new Date().getTime() / 1000L : netTimeSec;
            Date now = new Date(nowSec * 1000L);
            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
            format.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("")));
            String today = format.format(now);
            SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""), 0);
            SharedPreferences.Editor editor = prefs.edit();
            Map<String, ?> all = prefs.getAll();
            Iterator<String> iterator = all.keySet().iterator();
            boolean changed = false;
            // Events stored under earlier dates are sent with that date's UTC time, then removed
            while (iterator.hasNext()) {
                String dateKey = iterator.next();
                if (!today.contentEquals(dateKey)) {
                    String stored = (String) all.get(dateKey);
                    if (!stored.isEmpty()) {
                        Date localDate = new Date(Integer.valueOf(dateKey.substring(0, 4)).intValue() - 1900,
                                Integer.valueOf(dateKey.substring(5, 7)).intValue() - 1,
                                Integer.valueOf(dateKey.substring(8, 10)).intValue());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(localDate.getTime());
                        calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));
                        Date utcDate = new Date(calendar.getTimeInMillis());
                        JSONObject object = new JSONObject(stored);
                        Iterator<String> keys = object.keys();
                        while (keys.hasNext()) {
                            JSONObject event = object.getJSONObject(keys.next());
                            AdPlugIn.TGAAdEventUTC(StringDecoder.decode(""), event, utcDate);
                        }
                        editor.remove(dateKey);
                        changed = true;
                    }
                }
            }
            if (changed) {
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasBanner() {
        if (readyBannerViews == null) return false;
        return readyBannerViews.size() > 0;
    }

    public void fetchBanner() {
        if (bannerViews == null) return;
        if ((lastBannerFetchTime == 0L || System.currentTimeMillis() - lastBannerFetchTime >= 60000L) && !hasBanner()) {
            lastBannerFetchTime = System.currentTimeMillis();
            activity.runOnUiThread(new BannerLoadRunnable(this));
        }
    }

    public void refreshBannerOnUi() {
        Log.d(LOG_TAG, StringDecoder.decode(""));
        Activity activity = this.activity;
        if (activity != null) {
            activity.runOnUiThread(new BannerRefreshRunnable(this));
        }
    }
}
