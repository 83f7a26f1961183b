package com.calvonia.adplugin;

import android.os.Bundle;
import android.util.Log;
import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.InMobiGDPR;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager
{
    private String[] adUnitIds;
    final String logTag = StringDecoder.decode("");
    private FacebookAdRenderer facebookRenderer;
    long lastFetchTime;
    final long creationTime;
    long lastShowTime;
    long bannerShownTime;
    private final ArrayList<Integer> dailyQueue;
    private Map<ArrayList<String>, Integer> countByKeyGroup;
    private ArrayList<ArrayList<String>> adUnitGroups;
    private ArrayList<MoPubInterstitial> pendingInterstitials;
    Map<String, String> adUnitIdByKey;
    Map<String, Long> lastRequestTimes;
    long interstitialStartTime;
    long interstitialLoadDelayMs;
    final String groupIndexKey;
    int groupIndex;
    final String eventPrefix;
    int groupRotationIndex;
    int clickRewardIndex;
    Map<ArrayList<String>, Long> groupLastLoadTimes;
    ArrayList<String> adKeys;
    Map<ArrayList<String>, Integer> groupCounts;
    boolean enabled = false;
    boolean adsEnabled;
    ArrayList<MoPubInterstitial> readyInterstitials;
    Map<String, Integer> intConfig;
    PersonalInfoManager personalInfoManager;
    ArrayList<MoPubView> mopubViews;
    ArrayList<ArrayList<String>> eventGroups;
    private ArrayList<ArrayList<String>> dailyStringGroups;
    final long showDelayMs;
    
    // Passes the current GDPR state and consent to the InMobi adapter.
    final void updateInMobiGdprConsent() {
        final JSONObject consent = new JSONObject();
        if (AdPlugIn.getIsUseIn()) {
            try {
                if (this.personalInfoManager != null) {
                    if (this.personalInfoManager.gdprApplies() == null) {
                        consent.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    else {
                        consent.put(StringDecoder.decode(""), "" + this.personalInfoManager.gdprApplies());
                    }
                }
                else {
                    consent.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                if (MoPub.canCollectPersonalInformation()) {
                    consent.put(StringDecoder.decode(""), true);
                }
                else {
                    consent.put(StringDecoder.decode(""), false);
                }
                InMobiGDPR.setGDPRConsentDictionary(consent);
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }
    
    final void reportLevelProgress() {
        Log.d(this.logTag, StringDecoder.decode(""));
        final int todayFillCount = this.incrementTodayFillCount();
        if (todayFillCount >= 5) {
            Boolean.valueOf(false);
            final int todayVideoCount = this.getTodayVideoCount();
            if (todayFillCount < 10 && todayVideoCount < 1) {
                Boolean.valueOf(true);
                this.saveDailyVideoCount(1);
            }
            else if (todayFillCount >= 10 && todayFillCount < 15 && todayVideoCount < 2) {
                Boolean.valueOf(true);
                this.saveDailyVideoCount(2);
            }
            else if (todayFillCount >= 15 && todayVideoCount < 3) {
                Boolean.valueOf(true);
                this.saveDailyVideoCount(3);
            }
            int rewardedLevel = this.getTodayCount();
            final int dailyCount = this.getDailyCount();
            if (todayFillCount >= 5 && dailyCount >= 1 && rewardedLevel < 1) {
                this.saveDailyRewardedCount(1);
                String s = StringDecoder.decode("");
                if (this.isAllowedPackage()) {
                    s = StringDecoder.decode("");
                }
                if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + s);
                }
                if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + s);
                }
                if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                    AdPlugIn.facebookLogEvent(s);
                }
                rewardedLevel = 1;
            }
            if (todayFillCount >= 8 && dailyCount >= 1 && rewardedLevel < 2) {
                this.saveDailyRewardedCount(2);
                String s2 = StringDecoder.decode("");
                if (this.isAllowedPackage()) {
                    s2 = StringDecoder.decode("");
                }
                if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + s2);
                }
                if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + s2);
                }
                if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                    AdPlugIn.facebookLogEvent(s2);
                }
                rewardedLevel = 2;
            }
            if (todayFillCount >= 10 && dailyCount >= 1 && rewardedLevel < 3) {
                this.saveDailyRewardedCount(3);
                String s3 = StringDecoder.decode("");
                if (this.isAllowedPackage()) {
                    s3 = StringDecoder.decode("");
                }
                if (AdPlugIn.getIsUseT() && this.isRefreshDue() && this.isAllowedByFourDayRule() && this.isDomesticRegion()) {
                    AdPlugIn.galdeliaEvent(s3);
                }
                if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + s3);
                }
                if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + s3);
                }
                if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                    AdPlugIn.facebookLogEvent(StringDecoder.decode(""));
                }
                rewardedLevel = 3;
            }
            if (todayFillCount >= 15 && dailyCount >= 2 && rewardedLevel < 4) {
                this.saveDailyRewardedCount(4);
                String s4 = StringDecoder.decode("");
                if (this.isAllowedPackage()) {
                    s4 = StringDecoder.decode("");
                }
                if (AdPlugIn.getIsUseT() && this.isRefreshDue() && this.isAllowedByFourDayRule() && this.isDomesticRegion()) {
                    AdPlugIn.galdeliaEvent(s4);
                }
                if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + s4);
                }
                if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + s4);
                }
                if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                    AdPlugIn.facebookLogEvent(StringDecoder.decode(""));
                }
                rewardedLevel = 4;
            }
            if (todayFillCount >= 20 && dailyCount >= 3 && rewardedLevel < 5) {
                this.saveDailyRewardedCount(5);
                String s5 = StringDecoder.decode("");
                if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                    AdPlugIn.firebaseEvent(StringDecoder.decode("") + s5);
                }
                if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                    AdPlugIn.TGAAdEvent(StringDecoder.decode("") + s5);
                }
                if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                    AdPlugIn.facebookLogEvent(s5);
                }
            }
        }
        final int clickCount = this.incrementClickCount();
        if (AdPlugIn.getIsUseFiA()) {
            AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), String.valueOf(clickCount));
        }
        if (AdPlugIn.getIsUseTG()) {
            final JSONObject roiAdUserProperties = new JSONObject();
            try {
                roiAdUserProperties.put(StringDecoder.decode(""), clickCount);
                AdPlugIn.setTGARoiAdUserProperties(roiAdUserProperties);
            }
            catch (JSONException ex2) {
                ex2.printStackTrace();
            }
        }
        if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
            final Bundle facebookUserProperties = new Bundle();
            facebookUserProperties.putInt(StringDecoder.decode(""), clickCount);
            AdPlugIn.setFacebookUserProperties(facebookUserProperties);
        }
        this.interstitialLoadDelayMs = 30000L;
        if (AdPlugIn.getIsUseGA()) {
            AdPlugIn.setIsGASNoEnd(true);
        }
        this.notifyAdShown();
    }
    
    final void reportInterstitialClick() {
        final int rewardCount = this.incrementRewardCount();
        String s = StringDecoder.decode("");
        if (this.isAllowedPackage()) {
            s = StringDecoder.decode("");
        }
        if (AdPlugIn.getIsUseFiA()) {
            AdPlugIn.firebaseEvent(StringDecoder.decode("") + s);
            AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), String.valueOf(rewardCount));
        }
        if (AdPlugIn.getIsUseTG()) {
            if (this.isEnabled() && this.isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + s);
            }
            final JSONObject roiAdUserProperties = new JSONObject();
            try {
                roiAdUserProperties.put(StringDecoder.decode(""), rewardCount);
                AdPlugIn.setTGARoiAdUserProperties(roiAdUserProperties);
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
            AdPlugIn.facebookLogEvent(StringDecoder.decode(""));
            final Bundle facebookUserProperties = new Bundle();
            facebookUserProperties.putInt(StringDecoder.decode(""), rewardCount);
            AdPlugIn.setFacebookUserProperties(facebookUserProperties);
        }
        final int dailyCount = this.incrementDailyCount();
        final int todayRewardCount = this.getTodayRewardCount();
        int rewardedLevel = this.getTodayCount();
        if (todayRewardCount >= 5 && dailyCount >= 1 && rewardedLevel < 1) {
            this.saveDailyRewardedCount(1);
            String s2 = StringDecoder.decode("");
            if (this.isAllowedPackage()) {
                s2 = StringDecoder.decode("");
            }
            if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + s2);
            }
            if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + s2);
            }
            if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                AdPlugIn.facebookLogEvent(s2);
            }
            rewardedLevel = 1;
        }
        if (todayRewardCount >= 8 && dailyCount >= 1 && rewardedLevel < 2) {
            this.saveDailyRewardedCount(2);
            String s3 = StringDecoder.decode("");
            if (this.isAllowedPackage()) {
                s3 = StringDecoder.decode("");
            }
            if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + s3);
            }
            if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + s3);
            }
            if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                AdPlugIn.facebookLogEvent(s3);
            }
            rewardedLevel = 2;
        }
        if (todayRewardCount >= 10 && dailyCount >= 1 && rewardedLevel < 3) {
            this.saveDailyRewardedCount(3);
            String s4 = StringDecoder.decode("");
            if (this.isAllowedPackage()) {
                s4 = StringDecoder.decode("");
            }
            if (AdPlugIn.getIsUseT() && this.isRefreshDue() && this.isAllowedByFourDayRule() && this.isDomesticRegion()) {
                AdPlugIn.galdeliaEvent(s4);
            }
            if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + s4);
            }
            if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + s4);
            }
            if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                AdPlugIn.facebookLogEvent(StringDecoder.decode(""));
            }
            rewardedLevel = 3;
        }
        if (todayRewardCount >= 15 && dailyCount >= 2 && rewardedLevel < 4) {
            this.saveDailyRewardedCount(4);
            String s5 = StringDecoder.decode("");
            if (this.isAllowedPackage()) {
                s5 = StringDecoder.decode("");
            }
            if (AdPlugIn.getIsUseT() && this.isRefreshDue() && this.isAllowedByFourDayRule() && this.isDomesticRegion()) {
                AdPlugIn.galdeliaEvent(s5);
            }
            if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + s5);
            }
            if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + s5);
            }
            if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                AdPlugIn.facebookLogEvent(StringDecoder.decode(""));
            }
            rewardedLevel = 4;
        }
        if (todayRewardCount >= 20 && dailyCount >= 3 && rewardedLevel < 5) {
            this.saveDailyRewardedCount(5);
            String s6 = StringDecoder.decode("");
            if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + s6);
            }
            if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + s6);
            }
            if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                AdPlugIn.facebookLogEvent(s6);
            }
        }
        final int todayShowCount = this.getTodayShowCount();
        if (dailyCount < 6 && dailyCount >= 3 && todayShowCount < 1) {
            this.saveDailyBannerCount(1);
            String s7 = StringDecoder.decode("");
            if (this.isAllowedPackage()) {
                s7 = StringDecoder.decode("");
            }
            if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + s7);
            }
            if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + s7);
            }
            if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                AdPlugIn.facebookLogEvent(StringDecoder.decode(""));
            }
        }
        else if (dailyCount >= 6 && todayShowCount < 2) {
            this.saveDailyBannerCount(2);
            String s8 = StringDecoder.decode("");
            if (this.isAllowedPackage()) {
                s8 = StringDecoder.decode("");
            }
            if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
                AdPlugIn.firebaseEvent(StringDecoder.decode("") + s8);
            }
            if (AdPlugIn.getIsUseTG() && this.isEnabled() && this.isWithinFourDays()) {
                AdPlugIn.TGAAdEvent(StringDecoder.decode("") + s8);
            }
            if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
                AdPlugIn.facebookLogEvent(s8);
            }
        }
        AdPlugIn.addInterClickAutoSend();
        Log.d(this.logTag, StringDecoder.decode(""));
        this.notifyAdClicked();
    }
    
    final void onSessionStart() {
        Log.d(this.logTag, StringDecoder.decode(""));
        final int videoCount = this.incrementVideoCount();
        if (AdPlugIn.getIsUseFiA() && this.isInterstitialEnabled()) {
            AdPlugIn.firebaseEvent(StringDecoder.decode(""));
            AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), String.valueOf(videoCount));
        }
        if (AdPlugIn.getIsUseF() && this.isRewardedEnabled()) {
            AdPlugIn.facebookLogEvent(StringDecoder.decode(""));
            final Bundle facebookUserProperties = new Bundle();
            facebookUserProperties.putInt(StringDecoder.decode(""), videoCount);
            AdPlugIn.setFacebookUserProperties(facebookUserProperties);
        }
        this.lastFetchTime = System.currentTimeMillis();
        this.interstitialStartTime = System.currentTimeMillis();
        if (AdPlugIn.getIsUseGA()) {
            AdPlugIn.setIsGASNoEnd(false);
        }
        this.refreshOnUiThread();
        this.runPageCacheTask();
        if (this.adsEnabled) {
            this.adsEnabled = false;
            this.notifyRewardFinished("");
            this.stopAudioPlayback();
            MoPubRewardedVideoManager.resetPlayStatus();
        }
        this.notifyAdHidden();
    }
}
