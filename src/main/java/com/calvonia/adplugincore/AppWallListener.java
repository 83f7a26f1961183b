/*
 * Turns the wall's ready and failure events into debug log lines under the AppWallManager tag,
 * with the failure code. The wall passed in is not touched.
 */
package com.calvonia.adplugincore;

import android.util.Log;

// The facade asks isWallReady() when the game wants the wall: the worker's news is only logged.
class AppWallListener implements com.calvonia.appwall.AppWallManager.AppWallListener {
    final AppWallManager manager;

    AppWallListener(AppWallManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReady(com.calvonia.appwall.AppWallManager wall) {
        Log.d("AppWallManager", "app wall image ready");
    }

    @Override
    public void onFailed(com.calvonia.appwall.AppWallManager wall, int code) {
        Log.d("AppWallManager", "app wall image failed: " + code);
    }
}
