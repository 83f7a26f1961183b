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
            this.adManager.adsEnabled = true;
            MoPubRewardedVideos.showRewardedVideo(this.adManager.adKeys.get(0));
            this.adManager.lastFetchTime2 = 0L;
            this.adManager.adKeys.remove(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
