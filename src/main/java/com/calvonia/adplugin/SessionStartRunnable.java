package com.calvonia.adplugin;

class SessionStartRunnable implements Runnable {
    final DelayedAdInitTask sessionManager;

    SessionStartRunnable(DelayedAdInitTask manager) {
        this.sessionManager = manager;
    }

    public void run() {
        AdPlugIn.initGaldelia();
    }
}
