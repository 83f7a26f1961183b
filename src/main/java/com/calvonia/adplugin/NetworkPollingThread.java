/*
 * Background loop that wakes about once a second. While the network is connected and the manager
 * is enabled, it posts a LoadVideoRunnable to the UI thread for each event group the manager
 * reports ready. It also hides the loading view once the manager's delay has run out. The loop has
 * no exit condition, so the thread keeps running until the process ends.
 */
package com.calvonia.adplugin;

import java.util.ArrayList;

class NetworkPollingThread extends Thread {
    final MoPubAdManager owner;

    NetworkPollingThread(MoPubAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        super.run();

        while (true) {
            try {
                if (AdPlugIn.isNetworkConnected() != 0 && owner.enabled) {
                    // The group count is read once per pass, so groups added during a pass are
                    // handled on the next one.
                    int numGroups = owner.eventGroups.size();
                    for (int i = 0; i < numGroups; i++) {

                        ArrayList videoIds = owner.eventGroups.get(i);
                        if (owner.isReadyForKeys(videoIds)) {
                            // Readiness is checked on this thread, but the load itself is posted
                            // to the UI thread.
                            owner.activity.runOnUiThread(new LoadVideoRunnable(this, videoIds, i));
                        }
                    }
                }

                // Hide the loading view once the delay has run out
                long timeSinceDelay = System.currentTimeMillis() - owner.lastDelayTime;
                // A lastDelayTime of 0 or less means no delay is active. With the 30000 ms delay
                // set when a video starts, the view is hidden on the first pass more than 30 s
                // after lastDelayTime.
                if (0 < owner.lastDelayTime && timeSinceDelay > owner.interstitialLoadDelayMs) {
                    owner.hideLoadingView();
                }

                // An interruption only prints the trace, and the loop carries on.
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
