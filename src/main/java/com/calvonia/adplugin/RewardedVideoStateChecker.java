package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.Map;

class RewardedVideoStateChecker implements Runnable {
    final MoPubAdManager adManager;

    RewardedVideoStateChecker(MoPubAdManager rcManager) {
        this.adManager = rcManager;
    }

    @Override
    public void run() {
        for (Map.Entry<String, String> entry : this.adManager.adUnitIdByKey.entrySet()) {
            if (MoPubRewardedVideos.hasRewardedVideo((String) entry.getValue())) {
                this.adManager.rewardedReadyByKey.put(entry.getKey(), Integer.valueOf(1));
            } else {
                this.adManager.rewardedReadyByKey.put(entry.getKey(), Integer.valueOf(0));
            }
        }
    }
}
