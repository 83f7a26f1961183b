/*
 * Runnable that splits a string into ad slot ids and passes them to MoPubAdManager.initSlots. A
 * non-empty AdPlugIn.adUnitIdInterstitial takes the place of the constructor's text.
 */
package com.calvonia.adplugin;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class StringSplitRunnable implements Runnable {
    final String text;

    StringSplitRunnable(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        try {
            // The text given to the constructor is split only when no interstitial id string is
            // configured.
            if (AdPlugIn.adUnitIdInterstitial.isEmpty()) {
                String[] parts = text.split(StringDecoder.decode(""));
                MoPubAdManager.getInstance().initSlots(parts);
            } else {
                String[] parts = AdPlugIn.adUnitIdInterstitial.split(StringDecoder.decode(""));
                MoPubAdManager.getInstance().initSlots(parts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
