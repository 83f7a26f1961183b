/*
 * Runnable that hands ad slot ids to the shared MoPubAdManager's initSlots, using the array given
 * to the constructor unless AdPlugIn.adUnitIdInterstitial is non-empty.
 */
package com.calvonia.adplugin;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class ArrayTaskRunnable implements Runnable {
    final String[] parts;

    ArrayTaskRunnable(String[] parts) {
        this.parts = parts;
    }

    @Override
    public void run() {
        try {
            // A configured interstitial id string takes the place of the constructor's array and
            // is split into the slot ids.
            if (AdPlugIn.adUnitIdInterstitial.isEmpty()) {
                MoPubAdManager.getInstance().initSlots(parts);
            } else {
                String[] idParts = AdPlugIn.adUnitIdInterstitial.split(StringDecoder.decode(""));
                MoPubAdManager.getInstance().initSlots(idParts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
