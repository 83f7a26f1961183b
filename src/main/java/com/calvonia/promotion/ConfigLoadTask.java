/*
 * Fetches the config text and parses it into a PromotionStore. It then syncs the store's counts
 * with the activity and reports it. Failure code 1 means the fetch gave null; code 2 means the
 * parse did.
 */
package com.calvonia.promotion;

class ConfigLoadTask implements Runnable {
	final ConfigLoader loader;

	ConfigLoadTask(ConfigLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		String xml = loader.fetchText(loader.url);
		if (xml == null) {
			loader.listener.onFailure(1);
			return;
		}
		PromotionStore store = new ConfigParser(xml).parse();
		if (store == null) {
			loader.listener.onFailure(2);
			return;
		}
		store.syncCounts(loader.activityRef.get());
		loader.listener.onLoaded(store);
	}
}
