/*
 * Holds the ad entries read from the feed and can write them into the app's private preferences.
 * AdItem is an inner, non-static class, so each item is created through a list instance, and
 * serializing an item also serializes the list that encloses it. The whole AdList is Serializable,
 * which lets the wall loader read it back as an intent extra.
 */
package com.calvonia.appwall;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

public class AdList implements Serializable {

	/**
	 * A Vector, whose methods are synchronized; the parser appends to it and the wall loader reads
	 * it back by index.
	 */
	private Vector<AdItem> items;

	public AdList() {
		this.items = new Vector<>();
	}

	public void addItem(AdItem item) {
		this.items.add(item);
	}

	/**
	 * Writes six entries for each item into a preferences file named after the package plus a
	 * decoded suffix. Each key is the item's appId with a decoded suffix appended. commit runs
	 * once, after all the items, and writes synchronously on the calling thread, so the whole
	 * batch is applied together.
	 */
	public void saveToPreferences(Activity activity) {
		SharedPreferences settings = activity.getSharedPreferences(activity.getPackageName() + StringDecoder.decode(""), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		Iterator<AdItem> iterator = items.iterator();
		while (iterator.hasNext()) {
			AdItem item = iterator.next();
			editor.putString(item.getAppId() + StringDecoder.decode(""), item.getAppId());
			editor.putString(item.getAppId() + StringDecoder.decode(""), item.getName());
			editor.putString(item.getAppId() + StringDecoder.decode(""), item.getLink());
			editor.putString(item.getAppId() + StringDecoder.decode(""), item.getSummary());
			editor.putInt(item.getAppId() + StringDecoder.decode(""), item.getRank());
			editor.putInt(item.getAppId() + StringDecoder.decode(""), item.getVersion());
		}

		editor.commit();
	}

	/**
	 * Returns the internal vector itself, not a copy, so the parser's size check sees items as
	 * soon as they are added, and callers can change the live list.
	 */
	Vector<AdItem> getItems() {
		return this.items;
	}

	public class AdItem implements Serializable {
		private String appId;
		private String name;
		private String link;
		private String summary;
		private String url;
		private String imageUrl;
		private int rank;
		private int version;
		private int sortIndex;
		private boolean enabled;

		public AdItem() {
		}

		public String getAppId() {
			return this.appId;
		}

		public void setAppId(String appId) {
			this.appId = appId;
		}

		public String getName() {
			return this.name;
		}

		public String getLink() {
			return this.link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public String getSummary() {
			return this.summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public boolean isEnabled() {
			return this.enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public int getRank() {
			return this.rank;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}

		public String getUrl() {
			return this.url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getImageUrl() {
			return this.imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setSortIndex(int sortIndex) {
			this.sortIndex = sortIndex;
		}

		public int getVersion() {
			return this.version;
		}

		public void setVersion(int version) {
			this.version = version;
		}
	}
}
