/*
 * Refreshes rewardedReadyByKey for every placement at once: for each key in adUnitIdByKey it
 * stores 1 when MoPub reports a rewarded video for the mapped ad unit id, otherwise 0.
 */
package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.Map;

class RewardedVideoStateChecker implements Runnable {
    final MoPubAdManager adManager;

    RewardedVideoStateChecker(MoPubAdManager manager) {
        this.adManager = manager;
    }

    @Override
    public void run() {
        for (Map.Entry<String, String> entry : this.adManager.adUnitIdByKey.entrySet()) {
            if (MoPubRewardedVideos.hasRewardedVideo(entry.getValue())) {
                this.adManager.rewardedReadyByKey.put(entry.getKey(), Integer.valueOf(1));
            } else {
                this.adManager.rewardedReadyByKey.put(entry.getKey(), Integer.valueOf(0));
            }
        }
    }
}
