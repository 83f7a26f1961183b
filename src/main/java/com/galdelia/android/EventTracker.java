/*
 * connect records in shared preferences whether an earlier connect ever happened, starts a
 * SessionMonitor that reports to SessionStartListener, and queues the attribution request.
 * handleEvent and transaction add their own fields to the common parameters and queue the map as
 * an EventSendTask. Every tracker instance shares one static client and one static single-thread
 * executor, so requests from all of them run one at a time in the order queued.
 */
package com.galdelia.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The client: its session, the events and purchases it sends, and the attribution it asks for at each start.
 * Requests go out one after the other on a background thread.
 */
public class EventTracker {
    static final AtomicBoolean sessionStarted = new AtomicBoolean(false);
    static GaldeliaHttpClient client = new GaldeliaHttpClient();
    /**
     * Shared by all instances, so an event queued right after connect goes out only after the
     * attribution request has finished.
     */
    private static final ExecutorService requests = Executors.newSingleThreadExecutor();

    /**
     * This is copied into each parameter map when the map is built, not when it is sent, so a map
     * queued before a new session start carries the earlier value.
     */
    long lastStartTime;
    private final Context context;
    private final String apiKey;

    public EventTracker(Context context, String apiKey) {
        // Only the application context is kept, so a tracker built from an activity does not hold
        // on to that activity. connect casts it to Application.
        this.context = context.getApplicationContext();
        this.apiKey = apiKey;
    }

    // Starts the session (and the next ones) and asks for this install's attribution, handed to the listener.
    public void connect(final a_2 attributionListener) {
        SharedPreferences prefs = context.getSharedPreferences("galdelia", Context.MODE_PRIVATE);
        // This is true only when the flag was never written. Because it is set right below, only
        // the very first connect of an install sees true.
        final boolean firstSession = !prefs.getBoolean("connected", false);
        prefs.edit().putBoolean("connected", true).apply();
        // Each call registers one more monitor, so after two connects every session start is
        // reported twice.
        new SessionMonitor(new SessionStartListener(this)).start((Application) context);
        // The flag travels with the task, because by the time the task runs the stored flag is
        // already true.
        requests.execute(new AttributionRequestTask(this, attributionListener, firstSession));
    }

    public void handleEvent(String name) {
        Map<String, String> parameters = parameters();
        // The name goes in next to the common parameters. On return the map is only queued, not
        // yet sent.
        parameters.put(StringDecoder.decode(""), name);
        send(parameters);
    }

    public void handleEvent(String name, int value) {
        Map<String, String> parameters = parameters();
        parameters.put(StringDecoder.decode(""), name);
        // The value is sent as decimal text, so -3 becomes "-3".
        parameters.put(StringDecoder.decode(""), String.valueOf(value));
        send(parameters);
    }

    public void transaction(String productId, String currency, int quantity, double unitPrice, String purchaseData,
                            String signature) {
        // Every argument is sent as text: quantity 2 and unitPrice 0.99 become "2" and "0.99". A
        // null purchaseData or signature goes into the HashMap as a null value.
        Map<String, String> parameters = parameters();
        parameters.put(StringDecoder.decode(""), productId);
        parameters.put(StringDecoder.decode(""), currency);
        parameters.put(StringDecoder.decode(""), String.valueOf(quantity));
        parameters.put(StringDecoder.decode(""), String.valueOf(unitPrice));
        parameters.put(StringDecoder.decode(""), purchaseData);
        parameters.put(StringDecoder.decode(""), signature);
        send(parameters);
    }

    private Map<String, String> parameters() {
        // A fresh map is made per call, so maps already queued are never shared with later ones.
        Map<String, String> parameters = new HashMap<>();
        parameters.put(StringDecoder.decode(""), apiKey);
        parameters.put(StringDecoder.decode(""), context.getPackageName());
        parameters.put(StringDecoder.decode(""), String.valueOf(lastStartTime));
        return parameters;
    }

    private void send(final Map<String, String> parameters) {
        // This returns at once. The map is posted later on the request thread, in the order
        // queued.
        requests.execute(new EventSendTask(parameters));
    }

    void requestAttribution(a_2 listener, boolean firstSession) {
        // The get hands back its answer directly on the request thread, so every request queued
        // behind this one waits for it. A null answer ends here without calling the listener.
        String answer = client.get(StringDecoder.decode(""), parameters());
        if (answer == null) {
            return;
        }
        try {
            JSONObject attribution = new JSONObject(answer);
            Map<String, String> data = new HashMap<>();
            // Every top-level field of the answer is copied into the map as a string. A
            // JSONException from the parse or from any field skips the listener entirely.
            for (Iterator<String> keys = attribution.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, attribution.getString(key));
            }
            // optBoolean yields false when that field is absent.
            listener.a(attribution.optBoolean(StringDecoder.decode("")), firstSession, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
