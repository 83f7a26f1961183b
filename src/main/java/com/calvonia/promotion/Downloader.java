/*
 * Holds the url, an application context and the callback for one download. start and download each
 * hand this object to a task on a new thread, which does the transfer through the static fetch.
 * fetch streams the response into the url's cache file and returns the server's content length.
 */
package com.calvonia.promotion;

import android.app.Activity;
import android.content.Context;

import com.calvonia.appwall.AdList;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

// Downloads one picture into the cache (CacheManager.getCacheFile) on a thread of its own.
public class Downloader {
	public interface DownloadCallback {
		void onDownloaded(String url, String path);

		void onFailed(String url, int errCode);
	}

	String url;
	/**
	 * The activity's application context, so no activity is referenced; fetch resolves the cache
	 * file through it.
	 */
	WeakReference<Context> contextRef;
	/**
	 * Set only by download; start leaves it null, or as an earlier download call set it.
	 */
	WeakReference<AdList.AdItem> adItemRef;
	DownloadCallback listener;

	public Downloader(Activity activity, String url, DownloadCallback listener) {
		this.contextRef = new WeakReference<Context>(activity.getApplicationContext());
		this.url = url;
		this.listener = listener;
	}

	// A promotion's picture.
	public void start(boolean copyToStore, String key, int version) {
		// Each call starts a new thread; the task receives this Downloader and reads its fields
		// from there.
		new Thread(new FileDownloadTask2(this, copyToStore, key, version)).start();
	}

	// An app wall item's picture.
	public void download(AdList.AdItem item, boolean copyToStore, String key, int version) {
		this.adItemRef = new WeakReference<AdList.AdItem>(item);
		new Thread(new FileDownloadRetryTask(this, copyToStore, key, version)).start();
	}

	// Returns the length the server gave, 0 when the download failed.
	private int fetch(String url) {
		try {
			URLConnection connection = new URL(url).openConnection();
			// This is -1 when the server sends no length, and that -1 is returned after a good
			// copy. An empty body returns 0, the same value as a failure.
			int length = connection.getContentLength();
			try (InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(CacheManager.getCacheFile(contextRef.get(), url))) {
				CacheManager.copy(in, out);
			}
			return length;
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Static entry point for the download tasks; it forwards just the url to the instance fetch.
	 */
	static int fetch(Downloader downloader, String url, boolean copyToStore, String key, int version) {
		return downloader.fetch(url);
	}
}
