/*
 * Polls every 100 ms and, once lastFetchTime is set and more than 500 ms old, clears it and hides
 * the loading view; the loop never exits.
 */
package com.calvonia.adplugin;

class ViewTimerThread extends Thread {
    final MoPubAdManager adManager;

    ViewTimerThread(MoPubAdManager manager) {
        this.adManager = manager;
    }

    @Override
    public void run() {
        super.run();
        while (true) {
            try {
                if (0 < this.adManager.lastFetchTime && System.currentTimeMillis() - this.adManager.lastFetchTime > 500) {
                    // Zeroing the timestamp first means the loading view is hidden once for each
                    // timestamp.
                    this.adManager.lastFetchTime = 0;
                    this.adManager.hideLoadingView();
                }
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
