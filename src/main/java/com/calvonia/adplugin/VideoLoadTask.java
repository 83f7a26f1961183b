/*
 * Runnable that RewardedVideoPoller posts to the UI thread. It records the current time as the ad
 * unit's last request in the manager's lastRequestTimes map, then asks MoPubRewardedVideos to load
 * that unit.
 */
package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubRewardedVideos;

class VideoLoadTask implements Runnable {
    final RewardedVideoPoller poller;
    final String adUnitId;
    VideoLoadTask(RewardedVideoPoller poller, final String adUnitId) {this.poller = poller;this.adUnitId = adUnitId;}
    @Override
    public void run() {
        poller.manager.lastRequestTimes.put(adUnitId, System.currentTimeMillis());
        MoPubRewardedVideos.loadRewardedVideo(adUnitId);
    }
}
