/*
 * Splits the stored string into ids using a regular-expression separator and passes them to
 * loadInterstitials. Any exception is printed and swallowed.
 */
package com.calvonia.adplugin;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class SplitAndSendTask implements Runnable {
    final String data;
    SplitAndSendTask(String dataString) {
        this.data = dataString;
    }

    @Override
    public void run() {
        try {
            String[] ids = this.data.split(StringDecoder.decode(""));
            MoPubAdManager.getInstance().loadInterstitials(ids);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
