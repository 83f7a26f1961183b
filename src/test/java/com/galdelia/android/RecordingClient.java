/*
 * An HTTP client for tests that EventTracker uses once install has put it in its static client
 * field. Each send records a copy of its parameters before passing the request on to the real
 * send. get does not go to the network: it blocks until the test calls answer() and then returns
 * the attribution given to install. With a null attribution it returns null at once, so tests that
 * never answer do not hang.
 */
package com.galdelia.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

// Galdelia's server as the tests play it: each request the client builds is kept (and still sent, to the hidden
// address), and the attribution is answered when the test says so.
public class RecordingClient extends GaldeliaHttpClient {
    /**
     * Copy-on-write because requests are recorded from tracker threads while the test reads them.
     */
    private final List<Map<String, String>> sent = new CopyOnWriteArrayList<>();
    private final String attribution;
    private final CountDownLatch answer;

    private RecordingClient(String attribution) {
        this.attribution = attribution;
        // Count 0 for a null attribution, so get returns at once. Otherwise the count is 1 and get
        // waits for answer().
        this.answer = new CountDownLatch(attribution == null ? 0 : 1);
    }

    public static RecordingClient install(String attribution) {
        RecordingClient client = new RecordingClient(attribution);
        EventTracker.client = client;
        return client;
    }

    public void answer() {
        answer.countDown();
    }

    // What each request carried (its hidden field names are all empty here, so the last field put is what stays).
    public List<String> sent() {
        List<String> values = new ArrayList<>();
        for (Map<String, String> parameters : sent) {
            values.add(parameters.get(""));
        }
        return values;
    }

    @Override
    boolean send(String url, Map<String, String> parameters, Map<String, String> headers) {
        // A copy, so later changes to the caller's map do not alter what was recorded.
        sent.add(new HashMap<>(parameters));
        return super.send(url, parameters, headers);
    }

    @Override
    String get(String url, Map<String, String> parameters) {
        try {
            // An interrupted wait gives null, as if no attribution came.
            answer.await();
        } catch (InterruptedException e) {
            return null;
        }
        return attribution;
    }
}
