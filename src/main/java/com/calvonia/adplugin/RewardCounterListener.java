/*
 * Rewarded-video listener that passes each MoPub event to its MoPubAdManager. Clicks update the
 * manager's counters and a completion sets rewardCompleted. Load results keep per-unit retry
 * counts in rewardedAttempts, and a success also runs the page cache task. Start and playback
 * error drive the loading view, audio playback and shown/hidden notifications, and close is
 * reported through reportRewardedVideoClosed.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

class RewardCounterListener implements MoPubRewardedVideoListener
{
	final MoPubAdManager manager;
	
	RewardCounterListener(final MoPubAdManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public void onRewardedVideoClicked(final String adUnitId)
	{
		Log.d( StringDecoder.decode(""),  StringDecoder.decode("") + adUnitId);
		// A click raises the total count and today's impression count.
		this.manager.incrementTotalCount();
		this.manager.getTodayLoadCount();
		this.manager.incrementTodayImpressionCount();
		this.manager.getTodayRequestCount();
	}
	
	@Override
	public void onRewardedVideoClosed(final String adUnitId)
	{
		this.manager.reportRewardedVideoClosed(adUnitId);
	}
	
	@Override
	public void onRewardedVideoCompleted(final Set<String> adUnitIds, final MoPubReward reward)
	{
		Log.d( StringDecoder.decode(""), 
				StringDecoder.decode("") + reward.isSuccessful() 
				+  StringDecoder.decode("") + reward.getLabel() 
				+  StringDecoder.decode("") + reward.getAmount());
		// Set whatever reward.isSuccessful() returns; that value is only logged.
		this.manager.rewardCompleted = true;
	}
	
	@Override
	public void onRewardedVideoLoadFailure(final String adUnitId, final MoPubErrorCode errorCode)
	{
		Log.e( StringDecoder.decode(""),  StringDecoder.decode("") + adUnitId +  StringDecoder.decode("") + errorCode);
		// Only units already in rewardedAttempts are counted, and a unit first seen through a
		// failure gets no entry. For example, a unit at 2 goes to 3, and the next load success
		// puts it back to 0.
		if (this.manager.rewardedAttempts.containsKey(adUnitId))
		{
			this.manager.rewardedAttempts.put(adUnitId, this.manager.rewardedAttempts.get(adUnitId) + 1);
		}
	}
	
	@Override
	public void onRewardedVideoLoadSuccess(final String adUnitId)
	{
		Log.d( StringDecoder.decode(""),  StringDecoder.decode("") + adUnitId);
		// A success resets the unit's count to 0 and adds the entry if it is missing, so later
		// failures for that unit are counted.
		this.manager.rewardedAttempts.put(adUnitId, 0);
		this.manager.runPageCacheTask();
	}
	
	@Override
	public void onRewardedVideoPlaybackError(final String adUnitId, final MoPubErrorCode errorCode)
	{
		Log.e( StringDecoder.decode(""),  StringDecoder.decode("") + adUnitId +  StringDecoder.decode("") + errorCode);
		// The error is handled like an early end: the loading view is hidden, the GA flag is
		// cleared if GA is used, the reward is reported unfinished, audio stops, and hidden is
		// notified last.
		this.manager.hideLoadingView();
		if (AdPlugIn.getIsUseGA())
		{
			AdPlugIn.setIsGASNoEnd(false);
		}
		this.manager.notifyRewardNotFinished(adUnitId);
		this.manager.stopAudioPlayback();
		this.manager.notifyAdHidden();
	}
	
	@Override
	public void onRewardedVideoStarted(final String adUnitId)
	{
		Log.d( StringDecoder.decode(""),  StringDecoder.decode("") + adUnitId);
		// Starting a video raises AdLoopThread's loading-view timeout to 30000 ms, and the view is
		// also hidden here directly.
		this.manager.interstitialLoadDelayMs = 30000L;
		this.manager.hideLoadingView();
		// With GA in use, true here and false on a playback error mark the span of the video.
		if (AdPlugIn.getIsUseGA())
		{
			AdPlugIn.setIsGASNoEnd(true);
		}
		this.manager.notifyAdShown();
		this.manager.startAudioPlayback();
	}
}
