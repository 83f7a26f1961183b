/*
 * Runnable built by NetworkSyncThread that loads one interstitial of a list and moves that list's
 * stored position in groupShowTimes on by one.
 */
package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubInterstitial;

import java.util.ArrayList;

class InterstitialLoadTask2 implements Runnable {

    final NetworkSyncThread syncThread;
    final ArrayList adUnits;
    final int index;

    InterstitialLoadTask2(NetworkSyncThread syncThread, ArrayList adUnits, int index) {
        this.syncThread = syncThread;
        this.adUnits = adUnits;
        this.index = index;
    }

    // Loads the next interstitial of the group and advances the rotation index
    @Override
    public void run() {
        // get is unboxed to long, so the list must already have an entry in groupShowTimes.
        long next = syncThread.manager.groupShowTimes.get(adUnits);
        // At position 0, the current time is recorded for this list in groupLoadTimes.
        if (0 == next) {
            syncThread.manager.groupLoadTimes.put(adUnits, System.currentTimeMillis());
        }
        // A stored position at or past the end loads nothing and leaves the maps unchanged.
        if (next < adUnits.size()) {
            ((MoPubInterstitial) adUnits.get((int) next)).load();
            syncThread.manager.blockedLists.put(adUnits, true);
            ++next;
            // With three interstitials the position goes 0, 1, 2 and then back to 0.
            if (next >= adUnits.size()) {
                syncThread.manager.groupShowTimes.put(adUnits, 0L);
            } else {
                syncThread.manager.groupShowTimes.put(adUnits, next);
            }
        }
    }
}
