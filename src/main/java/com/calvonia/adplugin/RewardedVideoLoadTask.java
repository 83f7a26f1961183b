/*
 * Runnable that asks MoPubRewardedVideos to load a rewarded video for the stored string, so the
 * request can be posted to a chosen thread.
 */
package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubRewardedVideos;

class RewardedVideoLoadTask implements Runnable {

    final MoPubAdManager adManager;
    final String placement;

    RewardedVideoLoadTask(MoPubAdManager adManager, String adKey) {
        this.adManager = adManager;
        this.placement = adKey;
    }

    @Override
    public void run() {
        MoPubRewardedVideos.loadRewardedVideo(this.placement);
    }
}
