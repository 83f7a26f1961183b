/*
 * Runnable that calls AdPlugIn.initGaldelia; its parent reference is stored but not used.
 */
package com.calvonia.adplugin;

class SessionStartRunnable implements Runnable {
    final DelayedAdInitTask parent;

    SessionStartRunnable(DelayedAdInitTask parent) {
        this.parent = parent;
    }

    public void run() {
        AdPlugIn.initGaldelia();
    }
}
