/*
 * Declares the operations an ad controller exposes: loading, showing and hiding banner and
 * interstitial ads; configuring ad units by id, position, tag, delay, interval, limit and
 * priority; lifecycle controls such as start, stop, pause, resume and reload; and event callbacks
 * for ads, rewards, audio and the back button. Most ad events come in two forms, one with no
 * arguments and one that takes an ad unit string.
 */
package com.calvonia.adplugin;

public interface AdControl {

    public void showInterstitialAd();

    public void hideBannerAd();

    public void showBannerAd();

    public void hideInterstitialAd();

    public void loadBannerAd();

    public void loadInterstitialAd();

    public void cancelPendingAds();

    public void refreshAds();

    public void setAdUnit(String adUnit);

    /**
     * The boolean comes last here, but in configureAdUnitFull it comes second, right after the ad
     * unit, so callers switching between the two must reorder their arguments.
     */
    public void configureAdUnit(String adUnit, String id, String mediation, boolean enabled);

    public void configureAdUnitFull(String adUnit, boolean enabled, String id, String mediation, String placement, boolean autoLoad);

    public void setAdPosition(int position);

    public void setAdPositionWithTag(int position, String tag);

    public void setAdPositionWithTags(int position, String tag, String extra);

    public void pauseAds();

    public void setAdTag(String tag);

    public void setAdDelay(int delayMs);

    public void resumeAds();

    public void setAdGroup(String group);

    public void setAdInterval(int intervalMs);

    public void startAds();

    public void setAdTitle(String title);

    public void setAdLimit(int limit);

    public void stopAds();

    public void setAdLabel(String label);

    public void setAdPriority(int priority);

    public void clearAdCache();

    public void removeAdUnit(String adUnit);

    public void reloadAds();

    public void reloadAdUnit(String adUnit);

    /**
     * Each event pairs a no-argument form with a For form that names the ad unit the event belongs
     * to.
     */
    public void onAdShown();

    public void onAdShownFor(String adUnit);

    public void onAdClicked();

    public void onAdClickedFor(String adUnit);

    public void onAdClosed();

    public void onAdClosedFor(String adUnit);

    public void onAdFailed();

    public void onAdFailedFor(String adUnit);

    public void onAdLoaded();

    public void onAdLoadedFor(String adUnit);

    public void onAdReward();

    public void onAdRewardFor(String adUnit);

    public void onAdExpired();

    public void onAdExpiredFor(String adUnit);

    public void onAdDismissed();

    public void onAdDismissedFor(String adUnit);

    /**
     * The eleven numbered state notifications take no arguments, so any meaning has to come from
     * which one is called.
     */
    public void notifyAdStateOne();

    public void notifyAdStateTwo();

    public void notifyAdStateThree();

    public void notifyAdStateFour();

    public void notifyAdStateFive();

    public void notifyAdStateSix();

    public void notifyAdStateSeven();

    public void notifyAdStateEight();

    public void notifyAdStateNine();

    public void notifyAdStateTen();

    public void notifyAdStateEleven();

    public void onBackPressed();

    public void onStartAudio();

    public void onFinishAudio();

    public void onShowBanner();

    public void onFailedBanner();

    /**
     * Reward data travels as one string in both the finished and not-finished callbacks.
     */
    public void onRewardFinished(String rewards);

    public void onRewardNotFinished(String rewards);
}
