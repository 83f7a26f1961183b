package com.calvonia.adplugin;

/**
 * Closes the current interstitial, logging any failure.
 */
final class SdkInitRunnable implements Runnable {
@Override
public void run() {
	try {
		MoPubAdManager.getInstance().closeInterstitial();
	} catch (Exception e) {
		e.printStackTrace();
	}
}
}
