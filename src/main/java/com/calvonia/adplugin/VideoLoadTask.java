package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubRewardedVideos;

class VideoLoadTask implements Runnable {
    final RewardedVideoPoller poller;
    final String adUnitId;
    VideoLoadTask(RewardedVideoPoller the_poller, final String ad_unit_id) {poller = the_poller;adUnitId = ad_unit_id;}
    @Override
    public void run() {
        poller.manager.lastRequestTimes.put(adUnitId, System.currentTimeMillis());
        MoPubRewardedVideos.loadRewardedVideo(adUnitId);
    }
}
