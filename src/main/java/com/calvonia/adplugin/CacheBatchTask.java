/*
 * Runnable that forwards a batch of ids to the shared MoPubAdManager's setInterstitialIds and
 * prints any exception instead of letting it escape.
 */
package com.calvonia.adplugin;

final class CacheBatchTask implements Runnable {

    final String[] keys;

    CacheBatchTask(String[] keys) {
        this.keys = keys;
    }

    @Override
    public void run() {
        try {
            MoPubAdManager.getInstance().setInterstitialIds(keys);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
