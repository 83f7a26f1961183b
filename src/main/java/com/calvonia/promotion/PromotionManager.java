/*
 * Drives one promotion. load fetches the config through ConfigLoader, and ConfigFetchListener
 * passes the parsed store to chooseItem. chooseItem picks an item and either downloads its file
 * through Downloader or reuses a cached primary entry; onDownloaded then marks the manager ready
 * and reports code 0. Callback codes here are 0 for success, 1 for config failure and 2 for
 * download failure, and onNoPromotion fires when no item is selected. show launches
 * PromotionActivity only after that ready state.
 */
package com.calvonia.promotion;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.calvonia.adplugincore.ListenerHolder;
import com.calvonia.adplugincore.ResourceLookup;
import com.calvonia.adplugincore.VideoManager;

public class PromotionManager{
	Activity activity;
	Callback listener;
	/**
	 * Set only by onDownloaded; show does nothing while it is false.
	 */
	boolean ready;
	PromotionStore.PromotionItem selectedItem;
	ConfigLoader configLoader;
	PromotionStore store;
	Downloader downloader;
	String downloadedPath;

	public interface Callback{
		void onFinished(PromotionManager mgr, int errCode);
		
		void onNoPromotion(PromotionManager promotionManager);
	}

	public PromotionManager(Activity activity){
		this.activity = activity;
		this.listener = null;
		this.ready = false;
		this.selectedItem = null;
		this.configLoader = null;
		this.downloader = null;
		this.downloadedPath = null;
	}
	
	/**
	 * Picks the first item whose shown count is below its max and whose package is not installed.
	 * Example: with counts/max of [3/3, 1/2] and neither package installed, item 1 is chosen. If
	 * none qualifies and the last item has lastFlag 1, all counts are reset and the first
	 * uninstalled item is taken. Example: [3/3, 2/2] resets both counts, picks item 0 and sets
	 * allShown.
	 */
	private void chooseItem(PromotionStore store){
		this.store = store;
		int indexNonInstalled = -1;
		for(int idx = 0; idx < store.getItems().size(); idx++){
			PromotionStore.PromotionItem item = this.store.getItems().get(idx);
			if(item.getShownCount() < item.getMaxShows()
					&& !CacheManager.isPackageInstalled(this.activity, item.getPackageName())){
				this.selectedItem = item;
				break;
			}else{
				if(-1 == indexNonInstalled 
						&& !CacheManager.isPackageInstalled(this.activity, item.getPackageName())){
					indexNonInstalled = idx;
				}
				
				// Reached for the last index only when that item itself failed the test, since a
				// qualifying item breaks out of the loop first. If every package is installed,
				// counts are still reset, but nothing is selected.
				if(idx == store.getItems().size() - 1 && item.getLastFlag() == 1){
					//reached the flagged last item: reset counts and fall back to the first non-installed one
					store.resetCounts(this.activity);
					if(-1 != indexNonInstalled){
						this.selectedItem = this.store.getItems().get(indexNonInstalled);
					}
					PromotionStore.allShown = true;
				}
			}
		}
		
		if(null != this.selectedItem){
			boolean needRemoteFetch = true;
			// Cache entries are keyed by package name. A cached version equal to or newer than the
			// item's version skips the network.
			CacheEntry primaryEntry = CacheManager.primaryEntries.get(this.selectedItem.getPackageName());
			if(null != primaryEntry){
				if(this.selectedItem.getVersion() <= primaryEntry.version){
					needRemoteFetch = false;
				}
			}

			// Video playback is requested whether the file is downloaded or served from the cache.
			if(this.selectedItem.getVideoEnabled() != 0){
				VideoManager.getInstance().playUrl(activity,
						this.selectedItem.getPackageName(),
						this.selectedItem.getVideoUrl(),
						this.selectedItem.getVideoWidth(),
						this.selectedItem.getVideoHeight());
			}
			
			if(needRemoteFetch){
				Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
				downloader = new Downloader(this.activity,
						this.selectedItem.getDownloadUrl(),
						new DownloadListener(this));
				// Only type 1 passes true as the first start argument.
				if(1 == this.selectedItem.getType()){
					downloader.start(true, this.selectedItem.getPackageName(), 
							this.selectedItem.getVersion());
				}else{
					downloader.start(false, this.selectedItem.getPackageName(), 
							this.selectedItem.getVersion());
				}
			}else{
				// The path is the app's files directory plus a StringDecoder separator plus the
				// entry's file name. It goes through the same onDownloaded path as a fresh
				// download.
				String cacheFilePath = this.activity.getApplicationContext().
						getFilesDir().
						getAbsolutePath() + StringDecoder.decode("") + primaryEntry.fileName;
				Log.e(StringDecoder.decode(""), StringDecoder.decode("")
						+ cacheFilePath);
				this.onDownloaded(this.selectedItem.getDownloadUrl(), cacheFilePath);
			}
		}else{
			if(null != listener){
				this.listener.onNoPromotion(this);
			}
		}
	}

	/**
	 * The instance method is private, so this static wrapper is how ConfigFetchListener reaches
	 * it.
	 */
	static void chooseItem(PromotionManager manager, PromotionStore store){
		manager.chooseItem(store);
	}

	/**
	 * Called both by DownloadListener after a download and directly for a cached file. Either way
	 * the stored path is what show passes to PromotionActivity.
	 */
	final void onDownloaded(String url, String filePath){
		this.ready = true;
		this.downloadedPath = filePath;
		if(null != listener){
			this.listener.onFinished(this, 0);
		}
	}
	
	public void setListener(Callback listener) {
		this.listener = listener;
	}

	/**
	 * Each call replaces configLoader with a new loader. Results arrive later through
	 * ConfigFetchListener.
	 */
	public void load(String url){
		this.configLoader = new ConfigLoader(this.activity, url, new ConfigFetchListener(this));
		this.configLoader.startLoad();
	}
	
	public boolean hasSelectedItem(){
		return null != this.selectedItem;
	}
	
	/**
	 * Requires both the ready flag and a selected item. The shown count is incremented and saved
	 * before the activity starts, so it counts even if the launch then fails.
	 */
	public void show(){
		if(this.ready){
			if(null != this.selectedItem){
				Log.d(StringDecoder.decode(""), StringDecoder.decode("") + this.downloadedPath);
				
				this.store.recordShown(this.activity, this.selectedItem);
				
				Intent intent = new Intent(this.activity.getApplicationContext(), PromotionActivity.class);
				intent.putExtra(StringDecoder.decode(""), this.downloadedPath);
				intent.putExtra(StringDecoder.decode(""), this.selectedItem.getPackageName());
				intent.putExtra(StringDecoder.decode(""), this.selectedItem.getType());
				intent.putExtra(StringDecoder.decode(""), 0);
				this.activity.startActivity(intent);
				
				// The enter animation resource is looked up by name. An exit value of 0 means no
				// exit animation.
				int enterAnimation = ResourceLookup.readResourceId(this.activity.getApplicationContext().getPackageName(), 
						StringDecoder.decode(""), 
						StringDecoder.decode(""));
				this.activity.overridePendingTransition(enterAnimation, 0);
								
				// The shared plugin listener, if one is set, is told that a push ad started and
				// for which package.
				if(null != ListenerHolder.listener){
					ListenerHolder.listener.startPushAd();
					ListenerHolder.listener.notifyPushAdStart(this.selectedItem.getPackageName());
				}
			}
		}
	}
}
