/*
 * UI-thread step of AdPollingThread: it clears adEnabled, stamps lastCheckTime and sends a native
 * ad request with the manager's stored requestParameters.
 */
package com.calvonia.adplugin;

class RequestAdTask implements Runnable {

    final AdPollingThread parent;

    RequestAdTask(AdPollingThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.manager.adEnabled = false;
        parent.manager.lastCheckTime = System.currentTimeMillis();
        parent.manager.nativeAd.makeRequest(parent.manager.requestParameters);
    }
}
