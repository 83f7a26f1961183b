/*
 * List that starts with the five values 0, 5000, 15000, 30000 and 60000 in ascending order; the
 * manager reference is stored but not read here.
 */
package com.calvonia.adplugin;

import java.util.ArrayList;

class RetryDelayList extends ArrayList<Integer> {
    final MoPubAdManager adManager;

    RetryDelayList(MoPubAdManager manager) {
        this.adManager = manager;
        add(0);
        add(5000);
        add(15000);
        add(30000);
        add(60000);
    }
}
