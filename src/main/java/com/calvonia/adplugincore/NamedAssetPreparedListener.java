/*
 * Sets the video manager's ready flag when the MediaPlayer has prepared; the mode is left as it
 * was, unlike with UrlPreparedListener.
 */
package com.calvonia.adplugincore;

import android.media.MediaPlayer;

class NamedAssetPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoManager manager;

    NamedAssetPreparedListener(VideoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        manager.ready = true;
    }
}
