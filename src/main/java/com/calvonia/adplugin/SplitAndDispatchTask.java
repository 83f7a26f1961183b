/*
 * Splits the stored text on a decoded regular expression and passes the pieces to MoPubAdManager's
 * setBannerGroups; any exception, including one from a null text, is printed and ignored.
 */
package com.calvonia.adplugin;

import static com.solbevio.premium.sudokupuzzle.StringDecoder.decode;

final class SplitAndDispatchTask implements Runnable {
    private final String text;

    SplitAndDispatchTask(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        try {
            MoPubAdManager.getInstance().setBannerGroups(this.text.split(decode("")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
