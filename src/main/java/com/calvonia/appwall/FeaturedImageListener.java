/*
 * On click, opens the ad for the wall's link field, read at click time rather than at
 * construction.
 */
package com.calvonia.appwall;

import android.view.View;

class FeaturedImageListener implements View.OnClickListener {
	final AppWallHandler handler;

	FeaturedImageListener(AppWallHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		handler.wall.showAdFor(handler.wall.link);
	}
}
