package com.calvonia.adplugin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.google.android.gms.ads.InterstitialAd;
import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.network.AdLoader;
import com.mopub.network.ImpressionData;
import com.calvonia.adplugincore.ListenerHolder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    private static AdManager instance;
    TextView statusText;
    Activity activity = null;
    private Boolean initialized = false;
    private boolean initialized2 = false;

    private String currentUnitId;
    private String[] adUnitIds;
    private String[] adPriceKeys;
    private String[] adUnitIds2;
    ArrayList<MoPubInterstitial> readyInterstitials;
    ArrayList<MoPubView> mopubViews;
    ArrayList<MoPubView> bannerViews;
    int clickCount;
    final String eventPrefix;
    int groupIndex;
    final String groupIndexKey;

    private View adView;
    private ArrayList<ArrayList<String>> adUnitGroups;
    Map<ArrayList<MoPubInterstitial>, Long> groupShowTimes;
    Map<ArrayList<MoPubInterstitial>, Boolean> blockedLists;
    private Map<ArrayList<MoPubInterstitial>, Integer> countByGroup;
    Map<MoPubInterstitial, Integer> interstitialAttempts;
    private final ArrayList<Integer> retryDelays;
    private ArrayList<MoPubInterstitial> pendingInterstitials;
    Map<String, MoPubInterstitial> interstitialsByKey;
    private Map<ArrayList<String>, Integer> countByKeyGroup;
    final String logTag = StringDecoder.decode("");
    boolean adsEnabled;
    MoPubInterstitial currentInterstitial;
    final long creationTime;
    private Boolean bannerVisible;
    long lastShowTime;
    long bannerShownTime;
    private final ArrayList<Integer> dailyQueue;
    int clickCount2;
    final String groupPrefKey;
    Map<String, Integer> intCounters;
    String adMobUnitId;
    final long initTime;
    long interstitialStartTime;
    Map<MoPubInterstitial, Long> interstitialLoadTime;
    private int dayCount;
    private int dayIndex;
    private long dayTimeout;
    Map<String, Integer> interstitialCounts;
    boolean enabled = false;
    Map<String, String> adUnitIdByKey;
    Map<String, Long> lastRequestTimes;
    Map<String, Integer> intConfig;
    boolean configApplied;
    PersonalInfoManager personalInfoManager;
    InterstitialAd backupInterstitialAd;
    InterstitialAd interstitialAd;
    ArrayList<String> adUnitKeys;

    public void saveLevelTimestamp(int level) {
        try {
            if (this.activity != null && this.dayIndex != 0 && level > 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String dayKey = (((level / 20) * 20) + 1) + StringDecoder.decode("") + (((level / 20) + 1) * 20);
                String currentKey = (((this.dayIndex * 20) + 1) + StringDecoder.decode("")) + ((this.dayIndex + 1) * 20);
                if (!currentKey.contentEquals(dayKey)) {
                    return;
                }
                SharedPreferences prefs = this.activity.getSharedPreferences(StringDecoder.decode(""), 0);
                SharedPreferences.Editor editor = prefs.edit();
                String savedKey = prefs.getString(StringDecoder.decode(""), "");
                String savedTimes = prefs.getString(StringDecoder.decode(""), "");
                if (!savedKey.contentEquals(dayKey)) {
                    editor.putString(StringDecoder.decode(""), dayKey);
                    savedTimes = "";
                }
                List list = new ArrayList();
                if (!savedTimes.isEmpty()) {
                    list = new ArrayList<>(Arrays.asList(savedTimes.split(StringDecoder.decode(""))));
                }
                long elapsed = (System.currentTimeMillis() / 1000) - this.dayTimeout;
                if (list.size() >= level) {
                    list.set(level - 1, elapsed + "");
                } else {
                    int pad = (level - list.size()) - 1;
                    for (int i = 0; i < pad; i++) {
                        list.add(StringDecoder.decode(""));
                    }
                    list.add(elapsed + "");
                }
                String joined = TextUtils.join(StringDecoder.decode(""), list);
                if (AdPlugIn.getIsUseFiA()) {
                    AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), joined);
                    AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), dayKey);
                }
                if (AdPlugIn.getIsUseTG()) {
                    JSONObject json = new JSONObject();
                    json.put(StringDecoder.decode(""), joined);
                    json.put(StringDecoder.decode(""), dayKey);
                    AdPlugIn.setTGARoiAdUserProperties(json);
                }
                editor.putString(StringDecoder.decode(""), joined);
                editor.apply();
            }
        } catch (Exception e) {
        }
    }

    private void saveIntPref(String key, int value) {
        SharedPreferences.Editor editor = this.activity.getSharedPreferences(StringDecoder.decode(""), 0).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void closeInterstitial() {
        if (this.interstitialAd != null) {
            this.adsEnabled = false;
            this.interstitialAd.e();
        }
    }

    public Boolean isEnabled() {
        return true;
    }

    public String pickNextAdUnit(int levelIndex) {
        if (AdPlugIn.getIsUsePPS()) {
            String[] strArr = this.adUnitIds;
            if (strArr == null) {
                return "";
            }
            String bestUnit = "";
            Double maxRevenue = Double.valueOf(0.0d);

            int bestIndex = -1;
            String[] keys = this.adPriceKeys;
            if (keys == null || keys.length != strArr.length) {
                return "";
            }
            int i = 0;
            for (String unit_id : strArr) {
                String priceKey = keys[i];
                if (checkReady(unit_id, levelIndex)) {
                    if (-1 == bestIndex) {
                        bestIndex = i;
                    }
                    HashMap<String, ImpressionData> mapAdPrice = AdLoader.getMapAdPrice();
                    if (mapAdPrice != null) {
                        ImpressionData impressionData = mapAdPrice.get(priceKey);
                        if (impressionData != null && maxRevenue < impressionData.getPublisherRevenue()) {
                            maxRevenue = impressionData.getPublisherRevenue();
                            bestIndex = i;
                        }
                    }
                }
                i++;
            }
            if (-1 == bestIndex) {
                Log.d(this.logTag, StringDecoder.decode(""));
                return bestUnit;
            }
            bestUnit = strArr[bestIndex];
            Log.d(this.logTag, StringDecoder.decode("") + bestUnit);
            showIfReady(bestUnit, levelIndex);

            return bestUnit;
        } else {
            String[] strArr2 = this.adUnitIds;
            if (strArr2 == null) {
                return "";
            }
            int totalUnits = strArr2.length;
            int startIndex = this.clickCount;
            if (totalUnits > 0 && startIndex < totalUnits) {
                int currentIndex = startIndex;
                do {
                    String unitId = strArr2[currentIndex];
                    currentIndex++;
                    if (currentIndex >= totalUnits - 1) {
                        currentIndex = 0;
                    }
                    if (checkReady(unitId, levelIndex)) {
                        this.clickCount = currentIndex;
                        saveIntPref(this.eventPrefix, this.clickCount);
                        Log.d(this.logTag, StringDecoder.decode("") + unitId);
                        showIfReady(unitId, levelIndex);
                        return unitId;
                    }
                } while (currentIndex != this.clickCount);
                String fallbackUnit = strArr2[totalUnits - 1];
                if (checkReady(fallbackUnit, levelIndex)) {
                    Log.d(this.logTag, StringDecoder.decode("") + fallbackUnit);
                    showIfReady(fallbackUnit, levelIndex);
                    return fallbackUnit;
                }
                Log.e(this.logTag, StringDecoder.decode(""));
            }
            return "";
        }
    }

    public void hideBanner() {
        if (this.adView != null) {
            this.adView.setVisibility(8);
        }
    }

    public Boolean hasAdForLevel(int levelIndex) {
        boolean available = false;
        if (this.adUnitIds == null) {
            return false;
        }
        String[] strArr = this.adUnitIds;
        int length = strArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            } else if (checkReady(strArr[i], levelIndex)) {
                available = true;
                break;
            } else {
                i++;
            }
        }
        return available;
    }

    public void setStatusText(String text) {
        this.currentUnitId = text;
        if (this.statusText != null) {
            this.activity.runOnUiThread(new UiTextRunnable(this, text));
        }
    }

    public int getInterstitialState() {
        if (this.interstitialAd != null) {
            return !this.interstitialAd.c() ? 0 : 1;
        }
        return 0;
    }

    public void setInterstitialIds(String[] adIds) {
        if (this.pendingInterstitials != null) {
            this.pendingInterstitials.clear();
            this.readyInterstitials.clear();
            this.lastShowTime = 0;
            this.interstitialStartTime = 0;
        }
        if (adIds.length > 0) {
            initSdk(adIds[0]);
        }
        this.interstitialStartTime = System.currentTimeMillis();
        this.pendingInterstitials = new ArrayList<>();
        this.readyInterstitials = new ArrayList<>();
        for (String adId : adIds) {
            MoPubInterstitial interstitial = new MoPubInterstitial(this.activity, adId);
            this.pendingInterstitials.add(interstitial);
            interstitial.setInterstitialAdListener(new InterstitialListener(this));
        }
    }

    private void onLevelComplete(String extra) {
        Log.d(this.logTag, StringDecoder.decode("") + extra);
        int totalLevels = incrementTodayShowCount();
        if (totalLevels >= 3) {
            boolean shouldTrack = false;
            int adCount = getTodayImpressionCount();
            if (totalLevels < 6 && adCount < 1) {
                shouldTrack = true;
                saveDailyInterstitialCount(1);
            } else if (totalLevels >= 6 && adCount < 2) {
                shouldTrack = true;
                saveDailyInterstitialCount(2);
            }
            if (shouldTrack) {
                String eventName = StringDecoder.decode("");
                if (isAllowedPackage()) {
                    eventName = StringDecoder.decode("");
                }
                String subEvent = "";
                if (totalLevels >= 6) {
                    eventName = StringDecoder.decode("");
                    subEvent = StringDecoder.decode("");
                    if (isAllowedPackage()) {
                        eventName = StringDecoder.decode("");
                    }
                }
                if (totalLevels >= 11) {
                    eventName = StringDecoder.decode("");
                    if (isAllowedPackage()) {
                        eventName = StringDecoder.decode("");
                    }
                }


                if (AdPlugIn.getIsUseFiA() && isInterstitialEnabled().booleanValue()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + eventName);
                }


                if (AdPlugIn.getIsUseTG() && isEnabled().booleanValue() && isWithinFourDays()) {
                    AdPlugIn.TGAAdEvent("" + StringDecoder.decode("") + eventName);
                }
                if (AdPlugIn.getIsUseF() && isRewardedEnabled().booleanValue()) {
                    if (!subEvent.isEmpty()) {
                        AdPlugIn.facebookLogEvent(subEvent);
                    } else {
                        AdPlugIn.facebookLogEvent(eventName);
                    }
                }
            }
        }


        getTodayLoadCount();
        getTodayFillCount();
        AdPlugIn.addRVCompleteAutoSend();
        int totalPlays = incrementImpressionCount();
        if (AdPlugIn.getIsUseFiA()) {
            AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), String.valueOf(totalPlays));
        }
        if (AdPlugIn.getIsUseTG()) {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), totalPlays);
                AdPlugIn.setTGARoiAdUserProperties(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (AdPlugIn.getIsUseF() && isRewardedEnabled().booleanValue()) {
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(""), totalPlays);
            AdPlugIn.setFacebookUserProperties(bundle);
        }
        if (!this.adsEnabled && this.currentInterstitial != null) {
            this.currentInterstitial.resetPlayStatus();
        }
        refreshOnUiThread();
        runPageCacheTask();
        this.adsEnabled = false;
        if (AdPlugIn.getIsUseGA()) {
            AdPlugIn.setIsGASNoEnd(false);
        }
        if (!this.configApplied) {
            notifyRewardNotFinished(extra);
        } else {
            notifyRewardFinished(extra);
        }
        this.configApplied = false;
        stopAudioPlayback();
        notifyAdHidden();
    }

    private void setPriorityTime(MoPubInterstitial target, int value) {
        for (Map.Entry<ArrayList<MoPubInterstitial>, Long> entry : this.groupShowTimes.entrySet()) {
            if (entry.getKey().contains(target)) {
                entry.setValue(Long.valueOf((long) value));
                return;
            }
        }
    }

    private void addGroupCount(MoPubInterstitial target, int delta) {
        for (Map.Entry<ArrayList<MoPubInterstitial>, Integer> entry : this.countByGroup.entrySet()) {
            if (entry.getKey().contains(target)) {
                entry.setValue(Integer.valueOf(entry.getValue() + delta));
                return;
            }
        }
    }

    private void setGroupCount(MoPubInterstitial target, int value) {
        for (Map.Entry<ArrayList<MoPubInterstitial>, Integer> entry : this.countByGroup.entrySet()) {
            if (entry.getKey().contains(target)) {
                entry.setValue(Integer.valueOf(value));
                return;
            }
        }
    }

    private void setKeyGroupCount(String key, int value) {
        for (Map.Entry<ArrayList<String>, Integer> entry : this.countByKeyGroup.entrySet()) {
            if (entry.getKey().contains(key)) {
                entry.setValue(Integer.valueOf(value));
                return;
            }
        }
    }

    private Boolean isInterstitialReady(MoPubInterstitial interstitial) {
        if (!interstitial.isCanFetch()) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (!this.interstitialLoadTime.containsKey(interstitial) || !this.interstitialAttempts.containsKey(interstitial)) {
            return false;
        }
        Integer attempts = this.interstitialAttempts.get(interstitial);
        if (attempts >= this.retryDelays.size()) {
            attempts = Integer.valueOf(Math.max(0, this.retryDelays.size() - 1));
        }
        Integer delay = this.retryDelays.get(attempts);
        if (now - this.interstitialLoadTime.get(interstitial) >= delay) {
            return true;
        }
        return false;
    }

    private boolean isLastInGroup(MoPubInterstitial interstitial) {
        for (Map.Entry<ArrayList<MoPubInterstitial>, Integer> entry : this.countByGroup.entrySet()) {
            ArrayList<MoPubInterstitial> group = entry.getKey();
            if (group.contains(interstitial) && group.indexOf(interstitial) == group.size() - 1) {
                return true;
            }
        }
        return false;
    }

    public void showInterstitial2(String adKey) {
        if (!isAdKeyReady(adKey).booleanValue()) {
            Log.e(this.logTag, StringDecoder.decode(""));
            return;
        }
        Log.d(this.logTag, StringDecoder.decode(""));
        ListenerHolder.handler.post(new RewardedVideoPlayTask(this, adKey));
    }

    public String pickNextGroupKey(int levelIndex) {
        ArrayList<ArrayList<String>> strArr = this.adUnitGroups;
        if (strArr == null) {
            return "";
        }
        int groupCount = strArr.size();
        int startIndex = this.groupIndex;
        if (groupCount > 0 && startIndex < groupCount) {
            int currentIndex = startIndex;
            do {
                ArrayList<String> keys = this.adUnitGroups.get(currentIndex);
                currentIndex++;
                if (currentIndex >= groupCount) {
                    currentIndex = 0;
                }
                for (String key : keys) {
                    if (checkReady(key, levelIndex)) {
                        this.groupIndex = currentIndex;
                        saveIntPref(this.groupIndexKey, this.groupIndex);
                        Log.d(this.logTag, StringDecoder.decode("") + key);
                        showIfReady(key, levelIndex);
                        return key;
                    }
                }
            } while (currentIndex != this.groupIndex);
            Log.e(this.logTag, StringDecoder.decode(""));
        }
        return "";
    }

    public void showBanner() {
        if (this.getAvailable().booleanValue() && this.adView != null) {
            this.adView.setVisibility(0);
            this.bannerVisible = true;
        }
    }

    private void setGroupFlag(MoPubInterstitial target, boolean value) {
        for (Map.Entry<ArrayList<MoPubInterstitial>, Boolean> entry : this.blockedLists.entrySet()) {
            if (entry.getKey().contains(target)) {
                entry.setValue(value);
                return;
            }
        }
    }

    public void initRewardedVideos(String[] keys, String[] adIds) {
        if (this.adUnitIdByKey != null) {
            this.adUnitIdByKey.clear();
            this.intConfig.clear();
            this.intCounters.clear();
            this.lastRequestTimes.clear();
        }
        if (adIds.length != keys.length) {
            return;
        }
        this.configApplied = false;
        this.adUnitIdByKey = new HashMap();
        this.intConfig = new HashMap();
        this.intCounters = new HashMap();
        this.lastRequestTimes = new HashMap();
        if (adIds.length > 0) {
            initSdk(adIds[0]);
        }
        for (String adId : adIds) {
            this.intCounters.put(adId, 0);
            this.lastRequestTimes.put(adId, 0L);
        }
        for (int i = 0; i < adIds.length; i++) {
            this.adUnitIdByKey.put(keys[i], adIds[i]);
        }
        MoPubRewardedVideos.setRewardedVideoListener(new RewardCounterListener(this));
        new RewardedVideoPoller(this).start();
    }

    public void initInterstitials(String[] keys, String[] adIds) {
        if (this.interstitialsByKey != null) {
            this.interstitialsByKey.clear();
            this.interstitialCounts.clear();
            this.interstitialAttempts.clear();
            this.interstitialLoadTime.clear();
            this.interstitialStartTime = 0;

        }
        if (adIds.length != keys.length) {
            Log.e(this.logTag, StringDecoder.decode(""));
            return;
        }
        if (adIds.length > 0) {
            initSdk(adIds[0]);
        }
        this.interstitialStartTime = System.currentTimeMillis();
        this.interstitialsByKey = new HashMap<>();
        this.interstitialCounts = new HashMap<>();
        this.interstitialAttempts = new HashMap<>();
        this.interstitialLoadTime = new HashMap<>();
        for (int i = 0; i < adIds.length; i++) {
            MoPubInterstitial interstitial = new MoPubInterstitial(this.activity, adIds[i]);
            this.interstitialsByKey.put(keys[i], interstitial);
            this.interstitialAttempts.put(interstitial, 0);
            this.interstitialLoadTime.put(interstitial, 0L);
            interstitial.setInterstitialAdListener(new InterstitialCountListener(this));
        }
        if (this.adMobUnitId != null && !this.adMobUnitId.isEmpty()) {
            this.backupInterstitialAd = new InterstitialAd(this.activity);
            this.backupInterstitialAd.a(this.adMobUnitId);
            this.backupInterstitialAd.a(new AdMobListener(this));
        }
        new AdLoopThread(this).start();
        new TimeoutThread(this).start();
    }

    public Boolean isAdKeyReady(String key) {
        Boolean ready = false;
        if (this.adUnitIdByKey == null || this.intConfig == null) {
            return ready;
        }
        ready = false;
        if (this.intConfig.containsKey(key) && this.intConfig.get(key) != 0) {
            ready = true;
        }
        this.activity.runOnUiThread(new RewardedVideoReadyCheck(this, key));
        return ready;
    }
}
