/*
 * Polls once a second until AdPlugIn reports a connection and the manager is enabled, then fetches
 * one banner and ends.
 */
package com.calvonia.adplugin;

class NetworkWaitThread extends Thread {
    final MoPubAdManager adManager;

    NetworkWaitThread(MoPubAdManager manager) {
        this.adManager = manager;
    }

    @Override
    public void run() {
        super.run();
        while (true) {
            try {
                if (AdPlugIn.isNetworkConnected() != 0 && this.adManager.enabled) {
                    this.adManager.fetchBanner();
                    return;
                }
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt is printed and polling continues, so interrupting does not stop the
                // thread.
                e.printStackTrace();
            }
        }
    }
}
