/*
 * Gives the manager its banner keys by splitting a string: the text passed in when
 * AdPlugIn.adUnitIdBanner is empty, otherwise adUnitIdBanner itself, so a configured value
 * overrides the argument.
 */
package com.calvonia.adplugin;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class UrlSplitRunnable implements Runnable {
    final String urlText;

    UrlSplitRunnable(String urlText) {
        this.urlText = urlText;
    }

    @Override
    public void run() {
        try {
            if (AdPlugIn.adUnitIdBanner.isEmpty()) {
                String[] keys = this.urlText.split(StringDecoder.decode(""));
                MoPubAdManager.getInstance().setBannerKeys(keys);
            } else {
                String[] keys = AdPlugIn.adUnitIdBanner.split(StringDecoder.decode(""));
                MoPubAdManager.getInstance().setBannerKeys(keys);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so no keys are set on failure.
            e.printStackTrace();
        }
    }
}
