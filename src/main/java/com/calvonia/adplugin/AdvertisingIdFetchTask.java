/*
 * Each run starts a new AdvertisingIdFetchThread and returns without waiting, so two runs start
 * two separate fetches.
 */
package com.calvonia.adplugin;

// Posted by the start-up to run with its delayed tasks: the advertising id is fetched off the main thread.
final class AdvertisingIdFetchTask implements Runnable {
    @Override
    public void run() {
        new AdvertisingIdFetchThread().start();
    }
}
