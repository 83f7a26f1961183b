/*
 * Integer list filled at construction, in ascending order, with 0, 5000, 15000, 30000 and 60000;
 * being an ArrayList, it can be indexed by callers.
 */
package com.calvonia.adplugin;

import java.util.ArrayList;

class RetryDelayList2 extends ArrayList<Integer> {
    final MoPubAdManager adManager;

    RetryDelayList2(MoPubAdManager manager) {
        this.adManager = manager;
        add(Integer.valueOf(0));
        add(Integer.valueOf(5000));
        add(Integer.valueOf(15000));
        add(Integer.valueOf(30000));
        add(Integer.valueOf(60000));
    }
}
