/*
 * Passes a click on the overlay it is set on to the held video activity's onVideoClosed.
 */
package com.calvonia.promotion;

import android.view.View;

class VideoOverlayClickListener implements View.OnClickListener {
	final VideoActivity activity;

	VideoOverlayClickListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onVideoClosed();
	}
}
