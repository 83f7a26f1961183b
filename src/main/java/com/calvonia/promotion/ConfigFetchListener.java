/*
 * Bridges a config load to its PromotionManager. A failure reports code 1 to the manager's
 * callback, if one is set. A success hands the parsed store to chooseItem. Both paths then clear
 * the manager's configLoader reference.
 */
package com.calvonia.promotion;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

class ConfigFetchListener implements ConfigLoader.ConfigListener {
	final PromotionManager owner;

	ConfigFetchListener(PromotionManager owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(int errCode) {
		Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
		if (owner.listener != null) {
			owner.listener.onFinished(owner, 1);
		}

		owner.configLoader = null;
	}

	@Override
	public void onLoaded(PromotionStore promotionStore) {
		Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
		PromotionManager.chooseItem(owner, promotionStore);

		owner.configLoader = null;
	}
}
