package com.calvonia.adplugin;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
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
					if (this.manager.backupInterstitialAd != null)
					{
						if (!this.manager.backupInterstitialAd.c() && !this.manager.backupInterstitialAd.d())
						{
							this.manager.backupInterstitialAd.loadAd(new AdRequest.Builder().build());
						}
					}
					else if (this.manager.adTag != null && !this.manager.adTag.isEmpty())
					{
						this.manager.backupInterstitialAd = new InterstitialAd(this.manager.activity);
						this.manager.backupInterstitialAd.setAdUnitId(this.manager.adTag);
						this.manager.backupInterstitialAd.setAdListener(new InterstitialListener2(this));
						this.manager.backupInterstitialAd.loadAd(new AdRequest.Builder().build());
					}
				}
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
