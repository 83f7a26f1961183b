/*
 * Reports each image download back to the manager, so every finished download, successful or
 * failed, counts toward the wall's ready total.
 */
package com.calvonia.appwall;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.calvonia.promotion.Downloader;

class PromotionDownloadHandler implements Downloader.DownloadCallback {
	
	final AppWallManager owner;
	
	PromotionDownloadHandler(AppWallManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onDownloaded(String url, String path) {
		Log.d(StringDecoder.decode(""), StringDecoder.decode("")+path);
		owner.itemReady();
	}
	
	@Override
	public void onFailed(String url, int status) {
		Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
		if(owner.listener!=null) {
			// A failure notifies the listener with code 2 but still counts the item, so onReady
			// can follow an onFailed.
			owner.listener.onFailed(owner, 2);
		}
		owner.itemReady();
	}
}
