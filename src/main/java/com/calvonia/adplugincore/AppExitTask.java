/*
 * When run, kills the current process at once, ending the app.
 */
package com.calvonia.adplugincore;

import android.os.Process;

class AppExitTask implements Runnable {
    @Override
    public void run() {
        Process.killProcess(Process.myPid());
    }
}
