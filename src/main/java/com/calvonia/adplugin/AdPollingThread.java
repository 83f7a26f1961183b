/*
 * Background loop behind native ad refreshes for a MoPubAdManager. It checks connectivity, the
 * manager's enabled flag and its due check, then hands the request to RequestAdTask on the
 * activity's UI thread.
 */
package com.calvonia.adplugin;

class AdPollingThread extends Thread {

    final MoPubAdManager manager;

    AdPollingThread(MoPubAdManager manager) {
        this.manager = manager;
    }

    // Every 5 seconds, requests a native ad on the UI thread when allowed
    @Override
    public void run() {
        super.run();
        while (true) {
            try {
                if (AdPlugIn.isNetworkConnected() != 0 && manager.enabled && manager.isNativeRequestDue()) {
                    if (manager.nativeAd != null) {
                        manager.activity.runOnUiThread(new RequestAdTask(this));
                    }
                }
                Thread.sleep(5000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
