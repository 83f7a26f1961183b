/*
 * Uses the wall's link when it is set, read at click time. With no link, it falls back to the
 * wall's plain showAd.
 */
package com.calvonia.appwall;

import android.view.View;

// The exit-time wall's download button: the featured app's store page.
class WallDownloadListener implements View.OnClickListener {
	final AppWallActivity wall;

	WallDownloadListener(AppWallActivity wall) {
		this.wall = wall;
	}

	@Override
	public void onClick(View view) {
		if (wall.link != null) {
			wall.showAdFor(wall.link);
		} else {
			wall.showAd();
		}
	}
}
