/*
 * Once the layout is first ready, computes margins that put the layer over the top right corner of
 * a picture centred on the display, eight layer widths wide and as tall as the bitmap's aspect
 * ratio gives.
 */
package com.calvonia.promotion;

import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

// Puts the close layer, an eighth of the picture's width, on the picture's top right corner once it is laid out.
class PromotionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final PromotionActivity activity;
	final int layerRId;
	final int bitmapHeight;
	final int bitmapWidth;

	PromotionPreDrawListener(PromotionActivity activity, int layerRId, int bitmapHeight, int bitmapWidth) {
		this.activity = activity;
		this.layerRId = layerRId;
		this.bitmapHeight = bitmapHeight;
		this.bitmapWidth = bitmapWidth;
	}

	@Override
	public boolean onPreDraw() {
		View layer = activity.findViewById(layerRId);
		// Removed on the first call, so the margins are set once and are not added again on later
		// frames.
		layer.getViewTreeObserver().removeOnPreDrawListener(this);
		Display display = activity.getWindowManager().getDefaultDisplay();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layer.getLayoutParams();
		int width = params.width * 8;
		int height = width * bitmapHeight / bitmapWidth;
		params.gravity = Gravity.TOP;
		// This is the centred picture's right edge minus the layer's width: on a 1080 wide display
		// with a 100 wide layer, (1080 + 800) / 2 - 100 = 840.
		params.leftMargin = (display.getWidth() + width) / 2 - params.width;
		params.topMargin = (display.getHeight() - height) / 2;
		params.bottomMargin = 0;
		layer.setLayoutParams(params);
		// Returning false skips this frame; the new params lay the layer out again before the next
		// one is drawn.
		return false;
	}
}
