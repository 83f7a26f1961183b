/*
 * Builds an Amazon ad request for a 320 by 50 banner in the host manager's placement, then starts
 * loading it with a listener that holds this task.
 */
package com.calvonia.adplugin;

import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;

class BannerLoadTask implements Runnable {
	final MoPubAdManager host;

	BannerLoadTask(MoPubAdManager caller) {
		host = caller;
	}

	@Override
	public void run() {
		DTBAdRequest adLoader = new DTBAdRequest();
		DTBAdSize adSize = new DTBAdSize(320, 50,
				host.adPlacement);
		adLoader.setSizes(adSize);
		adLoader.loadAd(new AmazonAdListener(this));
	}
}
