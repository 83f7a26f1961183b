/*
 * Posts SessionStartRunnable, then InitTask, each five seconds later on a Handler bound to the
 * calling thread's Looper, so run needs a thread that has one.
 */
package com.calvonia.adplugin;

import android.os.Handler;

final class DelayedAdInitTask implements Runnable {
    @Override
    public void run() {
        new Handler().postDelayed(new SessionStartRunnable(this), 5000L);
        new Handler().postDelayed(new InitTask(this), 5000L);
    }
}
