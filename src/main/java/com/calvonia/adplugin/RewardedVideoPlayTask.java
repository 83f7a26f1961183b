/*
 * Shows the rewarded video for a placement key: looks up its ad unit id, marks the manager as
 * playing, shows the loading view, starts playback and sets the key's ready flag to 0.
 */
package com.calvonia.adplugin;

import static com.solbevio.premium.sudokupuzzle.StringDecoder.decode;

import android.util.Log;

import com.mopub.mobileads.MoPubRewardedVideos;

class RewardedVideoPlayTask implements Runnable {
    final String placement;
    final MoPubAdManager adManager;

    RewardedVideoPlayTask(MoPubAdManager manager, String adKey) {
        this.adManager = manager;
        this.placement = adKey;
    }

    @Override
    public void run() {
        try {
            String adUnitId = this.adManager.adUnitIdByKey.get(this.placement);
            // A missing or empty id logs an error and returns before rewardedPlaying is set, so
            // the manager's state stays unchanged.
            if (adUnitId == null || adUnitId.isEmpty()) {
                Log.e(decode(""), decode("") + this.placement);
                return;
            }
            this.adManager.rewardedPlaying = true;
            this.adManager.showLoadingView();
            MoPubRewardedVideos.showRewardedVideo(adUnitId);
            // Writing 0 makes polls report not ready until a ready check stores a fresh value.
            if (this.adManager.rewardedReadyByKey != null) {
                this.adManager.rewardedReadyByKey.put(this.placement, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
