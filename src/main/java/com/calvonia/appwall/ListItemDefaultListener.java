/*
 * On click, asks the handler's wall to showAd with no package named; the view is not read.
 */
package com.calvonia.appwall;

import android.view.View;

class ListItemDefaultListener implements View.OnClickListener {
	final AppWallHandler handler;

	ListItemDefaultListener(AppWallHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		handler.wall.showAd();
	}
}
