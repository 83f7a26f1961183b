/*
 * Posts one prepared parameter map through the shared EventTracker.client, queued on the tracker's
 * single thread behind earlier requests; the answer is dropped.
 */
package com.galdelia.android;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.util.Map;

// Sends an event's or a purchase's parameters.
class EventSendTask implements Runnable {
    final Map<String, String> parameters;

    EventSendTask(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    @Override
    public void run() {
        EventTracker.client.send(StringDecoder.decode(""), parameters, null);
    }
}
