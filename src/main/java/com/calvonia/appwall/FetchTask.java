/*
 * Downloads the fetcher's url as text, parses it into an AdList, saves that list to preferences,
 * then reports success. Failure code 1 means the fetch gave no text; code 2 means the parse gave
 * null.
 */
package com.calvonia.appwall;

class FetchTask implements Runnable {
	final AdFetcher fetcher;

	FetchTask(AdFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public void run() {
		String xml = fetcher.fetchText(fetcher.url);
		if (xml == null) {
			fetcher.listener.onFailure(1);
			return;
		}
		AdList list = new AdListParser(fetcher.activity, xml).parse();
		if (list == null) {
			fetcher.listener.onFailure(2);
			return;
		}
		list.saveToPreferences(fetcher.activity);
		fetcher.listener.onSuccess(list);
	}
}
