/*
 * Runnable that passes one key and value to the shared MoPubAdManager's prepareAdNow, printing any
 * exception so the thread running it is not taken down.
 */
package com.calvonia.adplugin;

final class CacheStoreTask implements Runnable {

    final String key;
    final String value;

    CacheStoreTask(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            MoPubAdManager.getInstance().prepareAdNow(key, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
