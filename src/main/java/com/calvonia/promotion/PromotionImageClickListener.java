/*
 * A click calls the promotion activity's onAdClick, whichever view was clicked.
 */
package com.calvonia.promotion;

import android.view.View;

class PromotionImageClickListener implements View.OnClickListener {
	final PromotionActivity activity;

	PromotionImageClickListener(PromotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onAdClick();
	}
}
