package com.calvonia.appwall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.calvonia.promotion.CacheEntry;
import com.calvonia.promotion.CacheManager;
import com.calvonia.promotion.Downloader;

import java.util.concurrent.atomic.AtomicInteger;

public class AppWallManager {
	
	public interface AppWallListener {
		/**
		 * AppWall is ready
		 */
		public void onReady(AppWallManager manager);
		
		/**
		 * AppWall failed to get ready
		 */
		public void onFailed(AppWallManager manager, int code);
	}
	
	
	Activity activity;
	AppWallListener listener;
	AdFetcher loader;
	int type;
	AdList data;
	final AtomicInteger pending = new AtomicInteger();
	
	
	/**
	 * constructor
	 * @param activity Activity which will show promotion ads
	 */
	public AppWallManager(Activity activity) {
		super();
		this.activity = activity;
		listener = null;
		data = null;
		loader = null;
	}
	
	
	/**
	 * set the wall type passed on to AppWallActivity
	 */
	public void setType(int type) {
		this.type = type;
	}
	
	/**
	 * set appWall listener
	 */
	public void setListener(AppWallListener listener) {
		this.listener = listener;
	}
	
	/**
	 * start content loading process
	 */
	public void startLoad(String url) {
		loader = new AdFetcher(activity, url, new AppWallLoadHandler(this));
		loader.execute();
	}
	
	/**
	 * check if all content either have been downloaded or already there
	 * @return true if all items are ready
	 */
	public boolean isReady() {
		if(data==null||data.getItems().size()<=0) {
			return false;
		}
		
		for(int i = 0; i < data.getItems().size(); i ++) {
			if(!data.getItems().get(i).isEnabled()) {
				Log.d(StringDecoder.decode(""), StringDecoder.decode("")+i+data.getItems().get(i).getLink());
				return false;
			}
		}
		
		Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
		return true;
	}
	
	/**
	 * launch app wall
	 */
	public void launchAppWall() {
		Intent appWallIntent = new Intent(activity.getApplicationContext(),AppWallActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(StringDecoder.decode(""), data);
		appWallIntent.putExtras(bundle);
		appWallIntent.putExtra(StringDecoder.decode(""), type);
		activity.startActivity(appWallIntent);
	}
	
	/**
	 * launch auto show ad gallery
	 */
	public void launchAppWallAuto() {
		Intent appWallIntent = new Intent(activity.getApplicationContext(),AppWallActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(StringDecoder.decode(""), data);
		appWallIntent.putExtras(bundle);
		appWallIntent.putExtra(StringDecoder.decode(""), type);
		appWallIntent.putExtra(StringDecoder.decode(""), true);
		activity.startActivity(appWallIntent);
	}
	
	public void launchExit() {
		Intent exitIntent = new Intent(activity.getApplicationContext(),ExitActivity.class);
		activity.startActivity(exitIntent);
	}
	
	
	void processItems(AdList list) {	
		data = list;
		pending.set(list.getItems().size());
		
		for(int i = 0; i < list.getItems().size(); i ++) {
			AdList.AdItem item = list.getItems().get(i);
			CacheEntry cached = CacheManager.secondaryEntries.get(item.getLink());
			if(cached==null||item.getVersion()>cached.version) {
				String url = item.getUrl();
				if(i==0) {
					url = item.getSummary();
				} 
				Downloader downloader = new Downloader(activity, url, new PromotionDownloadHandler(this));
				downloader.download(item, false, item.getLink(), item.getVersion());
			} else {
				item.setImageUrl(activity.getApplicationContext().getFilesDir().getAbsolutePath()+StringDecoder.decode("")+cached.fileName);
				item.setEnabled(true);
				itemReady();
			}
		}
	}
	
	/**
	 * an item's picture is there or has failed: the wall is ready once every item's is
	 */
	void itemReady() {
		if(pending.decrementAndGet()==0&&listener!=null) {
			listener.onReady(this);
		}
	}
}
