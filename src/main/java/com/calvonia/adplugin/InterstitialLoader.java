/*
 * Posted by AdLoopThread to the UI thread. It stamps the entry's interstitial in
 * interstitialLoadTime, calls load on it, and raises failCount, which each loop pass resets.
 */
package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubInterstitial;

import java.util.Map;

class InterstitialLoader implements Runnable
{
	final AdLoopThread owner;
	final Map.Entry entry;
	
	InterstitialLoader(final AdLoopThread owner, final Map.Entry entry)
	{
		this.owner = owner;
		this.entry = entry;
	}
	
	@Override
	public void run()
	{
		this.owner.manager.interstitialLoadTime.put((MoPubInterstitial) this.entry.getValue(), System.currentTimeMillis());
		((MoPubInterstitial) this.entry.getValue()).load();
		owner.manager.failCount++;
	}
}
