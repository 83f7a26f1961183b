/*
 * An ArrayList filled in its constructor with five increasing delays in milliseconds: 0, 5000,
 * 15000, 30000 and 60000.
 */
package com.calvonia.adplugin;

import java.util.ArrayList;

class RetryIntervalList extends ArrayList<Integer> {
    final MoPubAdManager manager;

    RetryIntervalList(MoPubAdManager manager){
        this.manager = manager;
        add(0);
        add(5 * 1000);
        add(15 * 1000);
        add(30 * 1000);
        add(60 * 1000);
    }
}
