/*
 * Relays Downloader results to the owning PromotionManager. A failure reports code 2 to the
 * manager's callback. A success passes the local file path to PromotionManager.onDownloaded. Both
 * paths then clear the manager's downloader reference.
 */
package com.calvonia.promotion;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

class DownloadListener implements Downloader.DownloadCallback {
	final PromotionManager owner;

	DownloadListener(PromotionManager owner) {
		this.owner = owner;
	}

	@Override
	public void onFailed(String url, int errCode) {
		Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
		if (owner.listener != null) {
			owner.listener.onFinished(owner, 2);
		}
		owner.downloader = null;
	}

	@Override
	public void onDownloaded(String url, String localPath) {
		Log.d(StringDecoder.decode(""), StringDecoder.decode("") + localPath);
		owner.onDownloaded(url, localPath);
		owner.downloader = null;
	}

}
