/*
 * Runnable that calls prepareAd on the shared MoPubAdManager with the key and value given at
 * construction, printing any exception instead of rethrowing.
 */
package com.calvonia.adplugin;

final class PrefWriteTask implements Runnable {
    @Override
    public void run() {
        try {
            MoPubAdManager.getInstance().prepareAd(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PrefWriteTask(String key, String value) {
        this.key = key;
        this.value = value;
    }

    final String key;
    final String value;
}
