/*
 * Receives the result of the manager's ad-list fetch: on success it passes the list to the
 * manager, and in both cases it clears the manager's loader reference.
 */
package com.calvonia.appwall;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

class AppWallLoadHandler implements AdFetcher.AdListener2 {
	
	final AppWallManager owner;
	
	AppWallLoadHandler(AppWallManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(AdList list) {
		Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
		owner.processItems(list);
		owner.loader = null;
	}
	
	@Override
	public void onFailure(int errCode) {
		owner.loader = null;
	}
}
