package com.calvonia.promotion;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.io.File;

class FileDownloadRetryTask implements Runnable {
	final Downloader owner;
	final boolean copyToStore;
	final String checksum;
	final int attempts;

	FileDownloadRetryTask(Downloader owner, boolean copyToStore, String checksum, int attempts) {
		this.owner = owner;
		this.copyToStore = copyToStore;
		this.checksum = checksum;
		this.attempts = attempts;
	}

	@Override
	public void run() {
		int idx = 1;
		int contentLen = 0;
		while (idx > 0) {
			contentLen = Downloader.fetch(owner, owner.url, copyToStore, checksum, attempts);
			if (contentLen > 0) {
				break;
			}
			idx--;
		}

		if (contentLen > 0) {
			File cacheFile = CacheManager.getCacheFile(
					owner.contextRef.get(), owner.url);
			long fileLen = cacheFile.length();
			if (fileLen > 150 * 1024) {
				Log.e(StringDecoder.decode(""), StringDecoder.decode("") + fileLen
						+ StringDecoder.decode(""));
			}
			if (fileLen == contentLen) {
				// success
				owner.adItemRef.get().setImageUrl(cacheFile.getAbsolutePath());
				owner.adItemRef.get().setEnabled(true);
				owner.listener.onDownloaded(owner.url, cacheFile.getAbsolutePath());
				
				if(copyToStore){
					CacheManager.storeSecondaryEntry(owner.contextRef, cacheFile, checksum, attempts);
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
