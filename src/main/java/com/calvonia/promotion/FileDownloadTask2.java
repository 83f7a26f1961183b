/*
 * Single-attempt download job that leaves any ad item untouched. It fetches owner.url once and
 * accepts the result only when the cached file length equals the content length returned by fetch.
 * It then notifies the listener with the file path and, if copyToStore is set, records a primary
 * entry under key and version. Otherwise it reports error code 1.
 */
package com.calvonia.promotion;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.io.File;

class FileDownloadTask2 implements Runnable {
	final Downloader owner;
	final boolean copyToStore;
	final String key;
	final int version;

	FileDownloadTask2(Downloader owner, boolean copyToStore, String key, int version) {
		this.owner = owner;
		this.copyToStore = copyToStore;
		this.key = key;
		this.version = version;
	}

	@Override
	public void run() {
		int contentLen = Downloader.fetch(owner, owner.url, copyToStore, key, version);
		if (contentLen > 0) {
			File cacheFile = CacheManager.getCacheFile(
					owner.contextRef.get(), owner.url);
			long fileLen = cacheFile.length();
			// Oversized files are only logged; the length check below still decides success.
			if (fileLen > 150 * 1024) {
				Log.e(StringDecoder.decode(""), StringDecoder.decode("") + fileLen
						+ StringDecoder.decode(""));
			}
			if (fileLen == contentLen) {
				// success
				owner.listener.onDownloaded(owner.url, cacheFile.getAbsolutePath());
				
				if(copyToStore){
					// Primary entries are what PromotionManager.chooseItem consults to skip a
					// later download.
					CacheManager.storePrimaryEntry(owner.contextRef, cacheFile, key, version);
				}
			} else {
				Log.e(StringDecoder.decode(""), StringDecoder.decode("") + contentLen
						+ StringDecoder.decode("") + fileLen);
				owner.listener.onFailed(owner.url,
						1);
			}
		} else {
			Log.e(StringDecoder.decode(""), StringDecoder.decode("") + contentLen);
			owner.listener.onFailed(owner.url,
					1);
		}
	}
}
