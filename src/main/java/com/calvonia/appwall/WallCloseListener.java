/*
 * Forwards a click to the wall activity's exitWithAnimation; the clicked view is not used.
 */
package com.calvonia.appwall;

import android.view.View;

class WallCloseListener implements View.OnClickListener {
	final AppWallActivity wall;

	WallCloseListener(AppWallActivity wall) {
		this.wall = wall;
	}

	@Override
	public void onClick(View view) {
		wall.exitWithAnimation();
	}
}
