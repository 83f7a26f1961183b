/*
 * Thread whose run calls AdPlugIn.fetchNetCountry with three decoded strings, starting at index 0.
 */
package com.calvonia.adplugin;

import static com.solbevio.premium.sudokupuzzle.StringDecoder.decode;

final class StartupThread extends Thread {
    StartupThread() {
    }

    @Override
    public void run() {
        AdPlugIn.fetchNetCountry(new String[]{decode(""), decode(""), decode("")}, 0);
    }
}
