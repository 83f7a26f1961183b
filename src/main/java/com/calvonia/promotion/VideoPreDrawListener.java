/*
 * Once the layout is first ready, places the activity's close button at the top right corner of a
 * video centred on the display, scaled from the activity's videoWidth and videoHeight.
 */
package com.calvonia.promotion;

import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

// Puts the close button, an eighth of the video's width, on the video's top right corner once it is laid out.
class VideoPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final VideoActivity activity;

	VideoPreDrawListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		View closeButton = activity.closeButton;
		// It is removed on the first call, so the margins are computed only once.
		closeButton.getViewTreeObserver().removeOnPreDrawListener(this);
		Display display = activity.getWindowManager().getDefaultDisplay();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
		int width = params.width * 8;
		// This keeps the video's aspect: a 640 by 360 video and a 100 wide button give 800 * 360 /
		// 640 = 450. A videoWidth of zero cannot be divided by.
		int height = width * activity.videoHeight / activity.videoWidth;
		params.gravity = Gravity.TOP;
		params.leftMargin = (display.getWidth() + width) / 2 - params.width;
		params.topMargin = (display.getHeight() - height) / 2;
		closeButton.setLayoutParams(params);
		return false;
	}
}
