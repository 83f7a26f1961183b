/*
 * Runnable that passes its stored string array to setBannerGroups on the shared MoPubAdManager,
 * printing and swallowing any exception thrown.
 */
package com.calvonia.adplugin;

final class ArrayPushTask implements Runnable {
    @Override
    public void run() {
        try {
            MoPubAdManager.getInstance().setBannerGroups( values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final String [] values;

    ArrayPushTask(String[] values) {
        this.values = values;
    }
}
