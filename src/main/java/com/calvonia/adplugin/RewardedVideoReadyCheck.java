/*
 * Updates one placement's entry in rewardedReadyByKey: looks up its ad unit id in adUnitIdByKey
 * and stores 1 if MoPub has a rewarded video for that id, otherwise 0.
 */
package com.calvonia.adplugin;

import static com.solbevio.premium.sudokupuzzle.StringDecoder.decode;

import android.util.Log;

import com.mopub.mobileads.MoPubRewardedVideos;

class RewardedVideoReadyCheck implements Runnable {
    final String placement;
    final MoPubAdManager adManager;

    RewardedVideoReadyCheck(MoPubAdManager manager, String adKey) {
        this.adManager = manager;
        this.placement = adKey;
    }

    @Override
    public void run() {
        String adUnitId = this.adManager.adUnitIdByKey.get(this.placement);
        // With no id mapped, it logs an error and returns, leaving any earlier ready value in
        // place.
        if (adUnitId == null || adUnitId.isEmpty()) {
            Log.e(decode(""), decode("") + this.placement);
            return;
        }
        if (MoPubRewardedVideos.hasRewardedVideo(adUnitId)) {
            this.adManager.rewardedReadyByKey.put(this.placement, Integer.valueOf(1));
        } else {
            this.adManager.rewardedReadyByKey.put(this.placement, Integer.valueOf(0));
        }
    }
}
