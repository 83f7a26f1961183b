/*
 * Opens the ad for the clicked view's tag, which must be a String or the cast throws.
 */
package com.calvonia.appwall;

import android.view.View;

class ListItemListener implements View.OnClickListener {
	final AppWallHandler handler;

	ListItemListener(AppWallHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		handler.wall.showAdFor((String) view.getTag());
	}
}
