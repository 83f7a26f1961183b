/*
 * Runnable that calls AdPlugIn.fetchRemoteConfig(0L); ConfigFetchSuccessListener posts it after a
 * 100 ms delay.
 */
package com.calvonia.adplugin;

class DelayedInitTask implements Runnable {

    final ConfigFetchSuccessListener initListener;

    DelayedInitTask(ConfigFetchSuccessListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void run() {
        AdPlugIn.fetchRemoteConfig(0L);
    }
}
