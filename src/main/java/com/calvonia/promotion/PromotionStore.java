/*
 * Keeps the parsed PromotionItems in parse order and persists each item's shown count in a private
 * SharedPreferences file named from the app's package name plus a StringDecoder suffix. Preference
 * keys join prefKeyPrefix, a fragment, the item key and another fragment, so counts are tracked
 * per item key. syncCounts loads saved counts and saves each item's key, package and max shows;
 * recordShown increments one count; resetCounts zeroes them all. PromotionManager.chooseItem
 * compares these counts with each item's max.
 */
package com.calvonia.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.util.Vector;

public class PromotionStore {
	String prefKeyPrefix = StringDecoder.decode("");
	
	/**
	 * Static, so the value is shared by every store and manager in the process. PromotionManager
	 * sets it true when the flagged last item forces a reset.
	 */
	public static boolean allShown = false;
	
	/**
	 * A Vector keeps addItem order, which is the order items appear in the XML, and its methods
	 * are synchronized.
	 */
	Vector<PromotionItem> items = new Vector<PromotionItem>();
	
	/**
	 * Returns the live list rather than a copy, so callers see and can change the store's
	 * contents.
	 */
	Vector<PromotionItem> getItems(){
		return items;
	}
	
	public void syncCounts(Activity activity){
		SharedPreferences preferences = activity.getSharedPreferences(
				activity.getPackageName() + StringDecoder.decode(""), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		for(PromotionItem item : items){
			// An item with no saved entry starts at 0.
			item.setShownCount(preferences.getInt(prefKeyPrefix + StringDecoder.decode("") + item.getKey() + StringDecoder.decode(""),
					0));
			
			// Two items with the same key share these entries, and the later item overwrites the
			// earlier one.
			editor.putString(prefKeyPrefix + StringDecoder.decode("") + item.getKey() + StringDecoder.decode(""), item.getKey()); //key
			editor.putString(prefKeyPrefix + StringDecoder.decode("") + item.getKey() + StringDecoder.decode(""), item.getPackageName()); //pkg
			editor.putInt(prefKeyPrefix + StringDecoder.decode("") + item.getKey() + StringDecoder.decode(""), item.getMaxShows()); //max shows
		}
		// commit writes synchronously and blocks until the write finishes.
		editor.commit();
	}
	
	public void recordShown(Activity activity, PromotionItem item){
		SharedPreferences preferences = activity.getSharedPreferences(
				activity.getPackageName() + StringDecoder.decode(""), Context.MODE_PRIVATE);
		// The saved value becomes the in-memory count plus one; preferences are not re-read first.
		item.setShownCount(item.getShownCount() + 1);
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(prefKeyPrefix + StringDecoder.decode("") + item.getKey() + StringDecoder.decode(""), item.getShownCount());
		editor.commit();
	}
	
	public void addItem(PromotionItem item){
		items.add(item);
	}
	
	public void resetCounts(Activity activity){
		SharedPreferences preferences = activity.getSharedPreferences(
				activity.getPackageName() + StringDecoder.decode(""), Context.MODE_PRIVATE);
		for(PromotionItem item : items){
			item.setShownCount(0);
			// A separate editor and commit per item means each zero is written before the next one
			// is. An interruption partway leaves only the earlier items reset.
			SharedPreferences.Editor editor =preferences.edit();
			editor.putInt(prefKeyPrefix + StringDecoder.decode("") + item.getKey() + StringDecoder.decode(""),
					0);
			
			editor.commit();
		}
	}
	
	/**
	 * A non-static inner class, so it must be created from a store instance, as the parser does
	 * with promotionStore.new PromotionItem().
	 */
	public class PromotionItem{
		/**
		 * Compared with the primary cache entry's version to decide whether a download is needed.
		 */
		private int version;
		
		/**
		 * The value 1 makes chooseItem pass true to Downloader.start; the type is also passed to
		 * PromotionActivity.
		 */
		private int type;
		
		private String key;

		private int maxShows;
		
		private String downloadUrl;
		
		private String videoUrl;

		private int videoWidth;

		private int videoHeight;

		/**
		 * Any nonzero value makes chooseItem request video playback.
		 */
		private int videoEnabled;

		private String packageName;

		/**
		 * Only the value 1 on the last item matters: it triggers the count reset and fallback in
		 * chooseItem.
		 */
		private int lastFlag;

		/**
		 * Not read from the XML. It comes from preferences, from recordShown, or from a reset to
		 * 0.
		 */
		private int shownCount;
		
		public int getVersion() {
			return version;
		}

		public void setVersion(int version) {
			this.version = version;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setPackageName(String packageName) {
			this.packageName = packageName;
		}

		public int getLastFlag() {
			return lastFlag;
		}
		public void setLastFlag(int lastFlag) {
			this.lastFlag = lastFlag;
		}
		public void setDownloadUrl(String downloadUrl) {
			this.downloadUrl = downloadUrl;
		}
		public String getKey() {
			return key;
		}
		public void setVideoWidth(int videoWidth) {
			this.videoWidth = videoWidth;
		}
		public void setVideoUrl(String videoUrl) {
			this.videoUrl = videoUrl;
		}
		public String getPackageName() {
			return packageName;
		}
		public void setVideoHeight(int videoHeight) {
			this.videoHeight = videoHeight;
		}
		public String getDownloadUrl() {
			return downloadUrl;
		}
		public void setVideoEnabled(int videoEnabled) {
			this.videoEnabled = videoEnabled;
		}
		public String getVideoUrl() {
			return videoUrl;
		}
		public void setMaxShows(int maxShows) {
			this.maxShows = maxShows;
		}
		public int getVideoWidth() {
			return videoWidth;
		}
		public void setShownCount(int shownCount) {
			this.shownCount= shownCount;
		}
		public int getVideoHeight() {
			return videoHeight;
		}
		public int getVideoEnabled() {
			return videoEnabled;
		}
		public int getMaxShows() {
			return maxShows;
		}
		public int getShownCount() {
			return shownCount;
		}
	}
}
