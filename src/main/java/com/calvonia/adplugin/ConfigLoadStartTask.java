/*
 * Each run starts a new ConfigLoadThread and returns at once.
 */
package com.calvonia.adplugin;

// Starts the config's load with the Firebase start.
final class ConfigLoadStartTask implements Runnable {
    @Override
    public void run() {
        new ConfigLoadThread().start();
    }
}
