/*
 * Ad listener bound to an AdLoopThread that passes its interstitial's lifecycle on to that
 * thread's MoPubAdManager. Every event is logged. Close, open, load and load-failure also update
 * the manager's timestamps and fire its hidden, shown and fetch notifications.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

class InterstitialListener2 extends AdListener
{
	final AdLoopThread owner;
	
	InterstitialListener2(final AdLoopThread owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onAdClosed()
	{
		Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
		// Stamping lastFetchTime arms TimeoutThread, which hides the loading view once more than
		// 500 ms have passed since the close.
		this.owner.manager.lastFetchTime = System.currentTimeMillis();
		this.owner.manager.interstitialStartTime = System.currentTimeMillis();
		// Clears the manager's reference to the backup interstitial once it has been closed.
		this.owner.manager.backupInterstitialAd = null;
		this.owner.manager.notifyAdHidden();
	}
	
	@Override
	public void onAdFailedToLoad(final int errorCode)
	{
		Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
		this.owner.manager.notifyFetchFailed();
	}
	
	@Override
	public void onAdLeftApplication()
	{
		Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
	}
	
	@Override
	public void onAdLoaded()
	{
		Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
		this.owner.manager.notifyFetchSuccess();
	}
	
	@Override
	public void onAdOpened()
	{
		Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
		// An opened ad sets the loading-view timeout that AdLoopThread checks to 30000 ms before
		// shown listeners are notified.
		this.owner.manager.interstitialLoadDelayMs = 30000L;
		this.owner.manager.notifyAdShown();
	}
}
