/*
 * When AdPlugIn.advertisingId is non-empty and differs from one decoded value, calls
 * saveToFirestore and then writeFirestoreData with that ID; otherwise does nothing.
 */
package com.calvonia.adplugin;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class PendingSendTask implements Runnable {
    @Override
    public void run() {
        if (!AdPlugIn.advertisingId.isEmpty() && !AdPlugIn.advertisingId.contentEquals(StringDecoder.decode(""))) {
            AdPlugIn.saveToFirestore(StringDecoder.decode(""));
            AdPlugIn.writeFirestoreData(StringDecoder.decode(""), AdPlugIn.advertisingId);
        }
    }
}
