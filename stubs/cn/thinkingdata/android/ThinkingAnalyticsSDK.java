// Stand-in for the ThinkingData analytics SDK (not served here). There is no analytics server: each app id's
// instance keeps what it is given (the events' names, user properties set, set once or added) in this process, so
// a run can show what was sent.
package cn.thinkingdata.android;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ThinkingAnalyticsSDK {
    private static final Map<String, ThinkingAnalyticsSDK> INSTANCES = new HashMap<>();

    private final String distinctId = UUID.randomUUID().toString();
    private final JSONObject userProperties = new JSONObject();
    private final List<Event> events = new ArrayList<>();

    public static final class Event {
        public final String name;

        Event(String name) {
            this.name = name;
        }
    }

    private ThinkingAnalyticsSDK() {
    }

    public static ThinkingAnalyticsSDK sharedInstance(Context context, String appId) {
        synchronized (INSTANCES) {
            ThinkingAnalyticsSDK sdk = INSTANCES.get(appId);
            if (sdk == null) {
                sdk = new ThinkingAnalyticsSDK();
                INSTANCES.put(appId, sdk);
            }
            return sdk;
        }
    }

    public String getDistinctId() {
        return distinctId;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        track(eventName, properties, new Date());
    }

    /**
     * Only the name is kept, and the properties and time are dropped; the real SDK sends both with
     * the event.
     */
    public synchronized void track(String eventName, JSONObject properties, Date time) {
        events.add(new Event(eventName));
    }

    public synchronized void user_set(JSONObject properties) {
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            put(key, properties.opt(key));
        }
    }

    public synchronized void user_setOnce(JSONObject properties) {
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!userProperties.has(key)) {
                put(key, properties.opt(key));
            }
        }
    }

    // Numbers are added to what the property holds.
    public synchronized void user_add(JSONObject properties) {
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // A missing or non-numeric value counts as 0 on either side, and the sum is always
            // stored as a double.
            put(key, userProperties.optDouble(key, 0) + properties.optDouble(key, 0));
        }
    }

    private void put(String key, Object value) {
        try {
            userProperties.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public synchronized JSONObject getUserProperties() {
        return userProperties;
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }
}
