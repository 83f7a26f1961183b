/*
 * Marks the video manager ready when the URL's player has prepared. It also sets mode 2, the value
 * DismissDialogTask checks before opening the video.
 */
package com.calvonia.adplugincore;

import android.media.MediaPlayer;

class UrlPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoManager manager;

    UrlPreparedListener(VideoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        manager.ready = true;
        // the promotion's own video: it is shown in place of the promotion picture
        manager.mode = 2;
    }
}
