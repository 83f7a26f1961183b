/*
 * A plain holder with public, mutable fields. CacheManager builds these when storing a file and
 * when reloading its preferences.
 */
package com.calvonia.promotion;

// A downloaded picture kept in the app's files: its file name and the version (of the promotion item or the
// app wall item) it was downloaded for.
public class CacheEntry {
	public String fileName;
	public int version;

	CacheEntry(String fileName, int version) {
		this.fileName = fileName;
		this.version = version;
	}
}
