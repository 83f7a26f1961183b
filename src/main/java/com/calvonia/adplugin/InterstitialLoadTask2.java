package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubInterstitial;

import java.util.ArrayList;

class InterstitialLoadTask2 implements Runnable {

    final NetworkSyncThread manager;
    final ArrayList adUnits;
    final int index;

    InterstitialLoadTask2(NetworkSyncThread manager, ArrayList adUnits, int index) {
        this.manager = manager;
        this.adUnits = adUnits;
        this.index = index;
    }

    // Loads the next interstitial of the group and advances the rotation index
    @Override
    public void run() {
        long timeSlot = (Long) manager.manager.groupShowTimes.get(adUnits);
        if (0 == timeSlot) {
            manager.manager.groupLoadTimes.put(adUnits, System.currentTimeMillis());
        }
        if (timeSlot < adUnits.size()) {
            ((MoPubInterstitial) adUnits.get((int) timeSlot)).load();
            manager.manager.blockedLists.put(adUnits, true);
            ++timeSlot;
            if (timeSlot >= adUnits.size()) {
                manager.manager.groupShowTimes.put(adUnits, 0L);
            } else {
                manager.manager.groupShowTimes.put(adUnits, timeSlot);
            }
        }
    }
}
