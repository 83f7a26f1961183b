/*
 * Marks the video manager ready once the MediaPlayer finishes preparing; unlike
 * UrlPreparedListener, it leaves the mode unchanged.
 */
package com.calvonia.adplugincore;

import android.media.MediaPlayer;

class AssetPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoManager manager;

    AssetPreparedListener(VideoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        manager.ready = true;
    }
}
