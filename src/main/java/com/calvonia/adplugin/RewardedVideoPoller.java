/*
 * Loops forever over state shared with MoPubAdManager. Each pass reads enabled, adUnitIdByKey,
 * lastDelayTime and interstitialLoadDelayMs, rebuilds retryCount and posts a VideoLoadTask to the
 * activity's UI thread for every ad unit that isFetchDue reports as due.
 */
package com.calvonia.adplugin;

import java.util.Iterator;
import java.util.Map;

/**
 * Every two seconds requests rewarded videos for the registered ad units that are due,
 * and hides the loading view once its delay has passed.
 */
class RewardedVideoPoller extends Thread {
    final MoPubAdManager manager;
    RewardedVideoPoller(final MoPubAdManager manager) {
        this.manager = manager;
    }
    @Override
    public void run() {
        super.run();
        while(true)
        {
            try {
                // isNetworkConnected returns an int, and any non-zero value counts as connected.
                if (AdPlugIn.isNetworkConnected() != 0 && manager.enabled)
                {
                    Iterator it = manager.adUnitIdByKey.entrySet().iterator();
                    // Reset on each pass, so after the loop retryCount holds how many loads this
                    // pass posted.
                    manager.retryCount = 0;
                    while (it.hasNext()) {
                        Map.Entry<Object, Object> pair = (Map.Entry<Object, Object>) it.next();
                        if (manager.isFetchDue((String) pair.getValue())) {
                            final String adUnitId = (String) pair.getValue();
                            manager.activity.runOnUiThread(new VideoLoadTask(this, adUnitId));
                            ++manager.retryCount;
                        }
                    }
                }

                // A lastDelayTime of 0 means nothing is pending. For example, with
                // interstitialLoadDelayMs 3000 and lastDelayTime set 3500 ms ago, 3500 > 3000 and
                // the view is hidden on this pass.
                if (0 < manager.lastDelayTime && System.currentTimeMillis() - manager.lastDelayTime > manager.interstitialLoadDelayMs)
                    manager.hideLoadingView();

                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
