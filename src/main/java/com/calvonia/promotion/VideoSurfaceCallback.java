/*
 * Gives the shared VideoManager player this surface as soon as it exists and starts playback; size
 * changes and destruction of the surface are ignored.
 */
package com.calvonia.promotion;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.calvonia.adplugincore.VideoManager;

// The prepared video plays once its surface is there.
class VideoSurfaceCallback implements SurfaceHolder.Callback {
	final VideoActivity activity;

	VideoSurfaceCallback(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		MediaPlayer player = VideoManager.getInstance().player;
		// The display is set before start, so playback renders into this holder's surface from its
		// first frame.
		player.setDisplay(holder);
		player.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
