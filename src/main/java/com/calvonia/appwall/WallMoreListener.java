/*
 * A click calls the wall's closeWall; the view passed in is not read.
 */
package com.calvonia.appwall;

import android.view.View;

// The exit-time wall's tick: the player confirms leaving the game.
class WallMoreListener implements View.OnClickListener {
	final AppWallActivity wall;

	WallMoreListener(AppWallActivity wall) {
		this.wall = wall;
	}

	@Override
	public void onClick(View view) {
		wall.closeWall();
	}
}
