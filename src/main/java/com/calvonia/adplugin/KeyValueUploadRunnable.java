/*
 * Runnable holding a key array and a value array, which it passes to
 * MoPubAdManager.initRewardedVideos when run. Any exception is printed rather than propagated.
 */
package com.calvonia.adplugin;

final class KeyValueUploadRunnable implements Runnable {
    final String[] keys;
    final String[] values;

    KeyValueUploadRunnable(String[] keys, String[] values) {
        this.keys = keys;
        this.values = values;
    }

    @Override
    public void run() {
        try {
            MoPubAdManager.getInstance().initRewardedVideos(keys, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
