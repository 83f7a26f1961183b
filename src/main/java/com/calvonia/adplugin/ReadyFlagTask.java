/*
 * Sets the MoPub manager's enabled flag when run; SdkInitListener posts it to run two seconds
 * after SDK initialization finishes.
 */
package com.calvonia.adplugin;

class ReadyFlagTask implements Runnable {
    final SdkInitListener owner;

    ReadyFlagTask(SdkInitListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.controller.enabled = true;
    }
}
