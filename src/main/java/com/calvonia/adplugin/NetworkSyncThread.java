/*
 * Endless once-a-second loop with two tasks. While the network reads as connected and the manager
 * is enabled, it checks each interstitial group and posts an InterstitialLoadTask2 to the UI
 * thread for each group that isReadyForList accepts. It also hides the manager's loading view once
 * interstitialLoadDelayMs has passed since lastDelayTime.
 */
package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubInterstitial;
import java.util.ArrayList;

class NetworkSyncThread extends Thread {
    
    NetworkSyncThread(MoPubAdManager manager) {
        super();
        this.manager = manager;
    }
    
    @Override
    public void run() {
        super.run();
        
        while (true) {
            try {
                // Check if network is available and system is enabled
                if (AdPlugIn.isNetworkConnected() != 0 && manager.enabled) {
                    // The size is read once per pass, and each group's index i is handed to the
                    // task with it.
                    int groupCount = manager.interstitialGroups.size();
                    
                    for (int i = 0; i < groupCount; ++i) {
                        ArrayList<MoPubInterstitial> adGroup = manager.interstitialGroups.get(i);
                        if (manager.isReadyForList(adGroup)) {
                            manager.activity.runOnUiThread(new InterstitialLoadTask2(this, adGroup, i));
                        }
                    }
                }
                
                // Hide the loading view once the delay has passed
                if (0 < manager.lastDelayTime &&
                    System.currentTimeMillis() - manager.lastDelayTime > manager.interstitialLoadDelayMs) {
                    // A lastDelayTime of 0 or less means no delay is pending, so the view is left
                    // alone.
                    manager.hideLoadingView();
                }
                
                Thread.sleep(1000);
                
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    
    final MoPubAdManager manager;
}
