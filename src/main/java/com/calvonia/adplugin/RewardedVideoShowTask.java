/*
 * Shows the rewarded video for the first entry in adKeys, then sets lastRewardedFetchTime to 0 and
 * removes that entry, so the list is used from front to back.
 */
package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubRewardedVideos;

class RewardedVideoShowTask implements Runnable {
    final MoPubAdManager adManager;

    RewardedVideoShowTask(MoPubAdManager manager) {
        this.adManager = manager;
    }

    @Override
    public void run() {
        try {
            this.adManager.rewardedPlaying = true;
            MoPubRewardedVideos.showRewardedVideo(this.adManager.adKeys.get(0));
            this.adManager.lastRewardedFetchTime = 0L;
            this.adManager.adKeys.remove(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
