/*
 * Holds process-wide static state: the event listener and a main-looper Handler. getInstance
 * lazily creates a singleton whose close posts an app exit.
 */
package com.calvonia.adplugincore;

import android.os.Handler;
import android.os.Looper;

public class ListenerHolder {
    public static AdEventCallback listener = null;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    private static ListenerHolder instance = null;

    public static ListenerHolder getInstance() {
        if (null == instance) {
            instance = new ListenerHolder();
        }
        return instance;
    }

    // Ends the app once the results reported with the exit have been handed on.
    public void close() {
        handler.post(new AppExitTask());
    }
}
