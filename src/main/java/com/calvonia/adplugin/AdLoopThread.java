/*
 * Background loop that drives interstitial loading for the MoPubAdManager it is given. On each
 * pass, while the network check returns nonzero and the manager is enabled, it posts an
 * InterstitialLoader to the UI thread for every keyed interstitial the manager reports ready, then
 * one BackupInterstitialLoader. It also hides the loading view once interstitialLoadDelayMs has
 * passed since lastDelayTime.
 */
package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubInterstitial;

import java.util.Map;

class AdLoopThread extends Thread
{
	final MoPubAdManager manager;
	
	AdLoopThread(final MoPubAdManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public void run()
	{
		super.run();
		// Polls every 5 seconds to (re)load interstitials and time out the loading view
		while (true)
		{
			try
			{
				// failCount restarts at 0 each pass, and each InterstitialLoader posted during the
				// pass raises it on the UI thread.
				this.manager.failCount = 0;
				if (AdPlugIn.isNetworkConnected() != 0 && this.manager.enabled)
				{
					for (final Map.Entry entry : this.manager.interstitialsByKey.entrySet())
					{
						if (this.manager.isInterstitialReady((MoPubInterstitial) entry.getValue()))
						{
							this.manager.activity.runOnUiThread(new InterstitialLoader(this, entry));
						}
					}
					this.manager.activity.runOnUiThread(new BackupInterstitialLoader(this));
				}
				// A lastDelayTime of 0 means no delay is running and nothing is checked. For
				// example, with a 30000 ms delay stamped at t, the view is hidden on the first
				// pass after t+30000.
				if (0L < this.manager.lastDelayTime && System.currentTimeMillis() - this.manager.lastDelayTime > this.manager.interstitialLoadDelayMs)
				{
					this.manager.hideLoadingView();
				}
				Thread.sleep(5000L);
			}
			catch (final InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
