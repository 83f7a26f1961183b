/*
 * Passes a click on the view it is set on to the held video activity's onVideoClicked.
 */
package com.calvonia.promotion;

import android.view.View;

class VideoClickListener implements View.OnClickListener {
	final VideoActivity activity;

	VideoClickListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onVideoClicked();
	}
}
