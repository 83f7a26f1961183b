/*
 * Passes a click on whatever view it is set on straight to the held promotion activity's
 * onAdClick.
 */
package com.calvonia.promotion;

import android.view.View;

class PromotionLabelClickListener implements View.OnClickListener {
	final PromotionActivity activity;

	PromotionLabelClickListener(PromotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onAdClick();
	}
}
