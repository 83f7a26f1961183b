/*
 * On click, calls the handler wall's showAd with no app named; the view is not read.
 */
package com.calvonia.appwall;

import android.view.View;

class FeaturedDefaultListener implements View.OnClickListener {
	final AppWallHandler handler;

	FeaturedDefaultListener(AppWallHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		handler.wall.showAd();
	}
}
