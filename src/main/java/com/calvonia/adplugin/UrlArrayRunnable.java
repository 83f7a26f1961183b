/*
 * Gives the manager its banner keys: the array passed in when AdPlugIn.adUnitIdBanner is empty,
 * otherwise that string split by a separator, so a configured value takes precedence.
 */
package com.calvonia.adplugin;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class UrlArrayRunnable implements Runnable {
    final String[] urls;

    UrlArrayRunnable(String[] urls) {
        this.urls = urls;
    }

    @Override
    public void run() {
        try {
            if (AdPlugIn.adUnitIdBanner.isEmpty()) {
                MoPubAdManager.getInstance().setBannerKeys(this.urls);
            } else {
                String[] keys = AdPlugIn.adUnitIdBanner.split(StringDecoder.decode(""));
                MoPubAdManager.getInstance().setBannerKeys(keys);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the thread running this is unaffected.
            e.printStackTrace();
        }
    }
}
