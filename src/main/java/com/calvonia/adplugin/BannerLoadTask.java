package com.calvonia.adplugin;

import com.amazon.device.ads.l;
import com.amazon.device.ads.n;

class BannerLoadTask implements Runnable {
	final MoPubAdManager host;

	BannerLoadTask(MoPubAdManager caller) {
		host = caller;
	}

	@Override
	public void run() {
		l adLoader = new l();
		n adSize = new n(320, 50,
				host.adPlacement);
		adLoader.a(adSize);
		adLoader.a(new AmazonAdListener(this));
	}
}
