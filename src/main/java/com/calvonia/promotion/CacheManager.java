/*
 * Keeps downloaded pictures and their versions in two parallel caches, one for promotions and one
 * for the app wall. Each cache is backed by an in-memory map and a private SharedPreferences file.
 * Downloads land in the cache directory under a hashed name. storeEntry copies them into the files
 * directory and records the version and file name in both places. reload rebuilds a map from
 * preferences, for example after a restart. The remaining methods are helpers for package checks,
 * opening the store and decoding large images at reduced size.
 */
package com.calvonia.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CacheManager {
	/**
	 * Preference file names; each key in them maps to the text version:fileName written by
	 * storeEntry.
	 */
	private static final String PRIMARY = "promotion_cache";
	private static final String SECONDARY = "appwall_cache";
	/**
	 * Upper bound on the longer side of a picture after sampling in decodeSampledFile.
	 */
	private static final int MAX_IMAGE_SIDE = 1024;

	// Pictures kept in the app's files, by package name: the promotions' and the app wall's.
	public static Map<String, CacheEntry> primaryEntries = Collections.synchronizedMap(new HashMap<String, CacheEntry>());
	/**
	 * Synchronized wrappers guard single calls only; iterating either map still needs a lock on
	 * that map.
	 */
	public static Map<String, CacheEntry> secondaryEntries = Collections.synchronizedMap(new HashMap<String, CacheEntry>());

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			// Only NameNotFoundException means absent; any other exception propagates to the
			// caller.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// The store's own page.
	public static void launchStore(Activity activity) {
		// Opens the store chosen by the platform selector; startActivity throws
		// ActivityNotFoundException when no store is installed.
		activity.startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MARKET));
	}

	// The store's page of an app.
	public static void launchStoreWithData(Activity activity, String packageName) {
		// The market scheme is resolved by an installed store app; like launchStore, this throws
		// when none handles it.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	public static Bitmap decodeSampledFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes twice: first the bounds only, then the pixels at a power-of-two sample size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Doubles the sample until the longer side fits: a 3000 x 2000 picture gives 3000, then
		// 1500, then 750, so inSampleSize is 4. An unreadable file reports -1 sizes, so the loop
		// never runs and the second decode returns null.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_IMAGE_SIDE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	// Where a download from the url goes.
	public static File getCacheFile(Context context, String url) {
		// Names the file by the hex form of url.hashCode(), so the same url always maps to the
		// same file.
		return new File(context.getCacheDir(), Integer.toHexString(url.hashCode()));
	}

	public static void storePrimaryEntry(WeakReference<? extends Context> contextRef, File file, String key, int version) {
		// Promotion side: fills primaryEntries and the promotion preference file.
		storeEntry(contextRef.get(), PRIMARY, primaryEntries, file, key, version);
	}

	public static void storeSecondaryEntry(WeakReference<? extends Context> contextRef, File file, String key, int version) {
		storeEntry(contextRef.get(), SECONDARY, secondaryEntries, file, key, version);
	}

	public static void reloadPrimaryEntries(Context context) {
		// Clears primaryEntries and refills it from disk, discarding whatever the map held.
		reload(context, PRIMARY, primaryEntries);
	}

	public static void reloadSecondaryEntries(Context context) {
		reload(context, SECONDARY, secondaryEntries);
	}

	// The rest of the one stream written to the other.
	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		// Loops until read reports end of stream with -1. Both streams are left open for the
		// caller to close.
		while ((count = in.read(buffer)) > 0) {
			out.write(buffer, 0, count);
		}
	}

	// Copies the downloaded file into the app's files and records it, as "version:file name", under the key.
	private static void storeEntry(Context context, String store, Map<String, CacheEntry> entries, File file, String key,
			int version) {
		// Keeps the cache file's hashed name, so a later store of the same url overwrites the
		// earlier copy.
		File kept = new File(context.getFilesDir(), file.getName());
		try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(kept)) {
			copy(in, out);
		} catch (IOException e) {
			e.printStackTrace();
			// A failed copy returns before the map or preferences change, so any older entry for
			// the key stays.
			return;
		}
		entries.put(key, new CacheEntry(kept.getName(), version));
		// commit writes before returning: version 3 with file 1a2b is saved as "3:1a2b", and the
		// map already holds it.
		context.getSharedPreferences(store, Context.MODE_PRIVATE).edit().putString(key, version + ":" + kept.getName()).commit();
	}

	private static void reload(Context context, String store, Map<String, CacheEntry> entries) {
		// Clearing first means keys gone from preferences also leave the map.
		entries.clear();
		SharedPreferences preferences = context.getSharedPreferences(store, Context.MODE_PRIVATE);
		for (Map.Entry<String, ?> stored : preferences.getAll().entrySet()) {
			// Every value must be a String in version:fileName form. The first colon splits it, so
			// "3:1a2b" gives version 3 and file 1a2b. A value without a colon, or with a
			// non-numeric version, throws and stops the reload.
			String value = (String) stored.getValue();
			int colon = value.indexOf(':');
			entries.put(stored.getKey(), new CacheEntry(value.substring(colon + 1), Integer.parseInt(value.substring(0, colon))));
		}
	}
}
