/*
 * A click calls the promotion activity's onAdClose; the clicked view is not read.
 */
package com.calvonia.promotion;

import android.view.View;

class PromotionCloseClickListener implements View.OnClickListener {
	final PromotionActivity activity;

	PromotionCloseClickListener(PromotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onAdClose();
	}
}
