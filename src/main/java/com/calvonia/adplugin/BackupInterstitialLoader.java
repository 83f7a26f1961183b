/*
 * Keeps one backup interstitial for the loop thread's ad manager. An ad that already exists is
 * reloaded only when both its c() and d() checks are false. With no ad yet, one is built from the
 * manager's ad tag and then loaded.
 */
package com.calvonia.adplugin;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class BackupInterstitialLoader implements Runnable
{
	/**
	 * The loop thread whose manager holds the interstitial, the ad tag and the activity; every
	 * value read or written here lives on that manager.
	 */
	final AdLoopThread owner;
	
	BackupInterstitialLoader(final AdLoopThread owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		if (this.owner.manager.backupInterstitialAd != null)
		{
			if (!this.owner.manager.backupInterstitialAd.c() && !this.owner.manager.backupInterstitialAd.d())
			{
				this.owner.manager.backupInterstitialAd.loadAd(new AdRequest.Builder().build());
			}
		}
		else if (this.owner.manager.adTag != null && !this.owner.manager.adTag.isEmpty())
		{
			// With no ad and a non-empty tag, the ad is created on the activity, given the tag as
			// unit id and a listener bound to the owner, then loaded. A null or empty tag leaves
			// the ad null, so the next run tries again.
			this.owner.manager.backupInterstitialAd = new InterstitialAd(this.owner.manager.activity);
			this.owner.manager.backupInterstitialAd.setAdUnitId(this.owner.manager.adTag);
			this.owner.manager.backupInterstitialAd.setAdListener(new InterstitialListener2(this.owner));
			this.owner.manager.backupInterstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}
}
