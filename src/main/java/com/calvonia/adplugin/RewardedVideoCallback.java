/*
 * Receives MoPub rewarded video events and forwards them to the owning MoPubAdManager. Clicks
 * update its counters, and load results update the per-group load index and the per-unit rewarded
 * counts. Start and playback-error events drive the loading view, audio and host notifications,
 * and completion sets rewardCompleted.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

class RewardedVideoCallback implements MoPubRewardedVideoListener {
    final MoPubAdManager owner;

    RewardedVideoCallback(MoPubAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardedVideoClicked(String adUnitId) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + adUnitId);

        // A click increments the total count and today's impression count.
        owner.incrementTotalCount();
        owner.getTodayLoadCount();
        owner.incrementTodayImpressionCount();
        owner.getTodayRequestCount();
    }

    @Override
    public void onRewardedVideoClosed(String adUnitId) {
        owner.reportRewardedVideoClosed(adUnitId);
    }

    @Override
    public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + reward.isSuccessful()
                + StringDecoder.decode("") + reward.getLabel() + StringDecoder.decode("") + reward.getAmount());
        // Only the flag is set. The reward's success, label and amount are logged but not passed
        // on.
        owner.rewardCompleted = true;
    }

    @Override
    public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + adUnitId + StringDecoder.decode("") + errorCode);

        // The rewarded count is raised by 1 only when the failed unit is the last in its rewarded
        // group.
        if (owner.isLastInRewardedGroup(adUnitId)) {
            owner.addRewardedCount(adUnitId, 1);
        }
    }

    @Override
    public void onRewardedVideoLoadSuccess(String adUnitId) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + adUnitId);

        // A successful load resets both the group's load index and the unit's rewarded count to 0,
        // and then runs the page cache task.
        owner.setKeyGroupCount(adUnitId, 0);
        owner.setRewardedCount(adUnitId, 0);
        owner.runPageCacheTask();
    }

    @Override
    public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + adUnitId + StringDecoder.decode("") + errorCode);

        // A playback failure undoes what onRewardedVideoStarted sets up. The loading view is
        // hidden, the GA flag is cleared, the host is told the reward did not finish, audio stops
        // and the ad is reported hidden.
        owner.hideLoadingView();
        if (AdPlugIn.getIsUseGA()) {
            AdPlugIn.setIsGASNoEnd(false);
        }

        owner.notifyRewardNotFinished(adUnitId);
        owner.stopAudioPlayback();
        owner.notifyAdHidden();
    }

    @Override
    public void onRewardedVideoStarted(String adUnitId) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + adUnitId);

        // A 30000 ms delay is set, so NetworkPollingThread hides the loading view once more than
        // 30 s have passed since the manager's lastDelayTime. This is in addition to the immediate
        // hide below.
        owner.interstitialLoadDelayMs = 30000L;
        owner.hideLoadingView();
        if (AdPlugIn.getIsUseGA()) {
            // The GA flag set to true here is set back to false on a playback error.
            AdPlugIn.setIsGASNoEnd(true);
        }

        owner.notifyAdShown();
        owner.startAudioPlayback();
    }
}
