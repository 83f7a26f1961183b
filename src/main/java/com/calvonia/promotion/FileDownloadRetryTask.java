/*
 * Background job that fetches owner.url into the cache and accepts the result only when the cached
 * file's length equals the content length returned by fetch. On success it stores the path in the
 * owner's ad item, enables the item and notifies the listener; with copyToStore set, it also
 * records the file as a secondary entry under key and version. On any failure it clears the item's
 * image path, still enables the item, and reports error code 1.
 */
package com.calvonia.promotion;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.io.File;

class FileDownloadRetryTask implements Runnable {
	final Downloader owner;
	final boolean copyToStore;
	final String key;
	final int version;

	FileDownloadRetryTask(Downloader owner, boolean copyToStore, String key, int version) {
		this.owner = owner;
		this.copyToStore = copyToStore;
		this.key = key;
		this.version = version;
	}

	@Override
	public void run() {
		// Starting at 1 means fetch runs exactly once. A higher value adds retries, each made only
		// while fetch returns zero or less.
		int triesLeft = 1;
		int contentLen = 0;
		while (triesLeft > 0) {
			contentLen = Downloader.fetch(owner, owner.url, copyToStore, key, version);
			if (contentLen > 0) {
				break;
			}
			triesLeft--;
		}

		if (contentLen > 0) {
			File cacheFile = CacheManager.getCacheFile(
					owner.contextRef.get(), owner.url);
			long fileLen = cacheFile.length();
			// Files above 150 KB (153600 bytes) are only logged, not rejected.
			if (fileLen > 150 * 1024) {
				Log.e(StringDecoder.decode(""), StringDecoder.decode("") + fileLen
						+ StringDecoder.decode(""));
			}
			// A mismatch, for example 40000 bytes reported but 39000 on disk, takes the failure
			// branch.
			if (fileLen == contentLen) {
				// success
				owner.adItemRef.get().setImageUrl(cacheFile.getAbsolutePath());
				owner.adItemRef.get().setEnabled(true);
				owner.listener.onDownloaded(owner.url, cacheFile.getAbsolutePath());
				
				// The listener is notified before the secondary entry is written.
				if(copyToStore){
					CacheManager.storeSecondaryEntry(owner.contextRef, cacheFile, key, version);
				}
			} else {
				owner.adItemRef.get().setImageUrl(null);
				owner.adItemRef.get().setEnabled(true);
				Log.e(StringDecoder.decode(""), StringDecoder.decode("") + contentLen
						+ StringDecoder.decode("") + fileLen);
				owner.listener.onFailed(owner.url,
						1);
			}
		} else {
			owner.adItemRef.get().setImageUrl(null);
			owner.adItemRef.get().setEnabled(true);
			Log.e(StringDecoder.decode(""), StringDecoder.decode("") + contentLen);
			owner.listener.onFailed(owner.url,
					1);
		}
	}
}
