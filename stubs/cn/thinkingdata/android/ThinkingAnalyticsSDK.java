// Stand-in for the ThinkingData analytics SDK (not served here). There is no analytics server: each app id's
// instance keeps what it is given (user properties set once) in this process, so a run can show what was sent.
package cn.thinkingdata.android;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class ThinkingAnalyticsSDK {
    private static final Map<String, ThinkingAnalyticsSDK> INSTANCES = new HashMap<>();

    private final String distinctId = UUID.randomUUID().toString();
    private final JSONObject userProperties = new JSONObject();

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

    public synchronized void user_setOnce(JSONObject properties) {
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!userProperties.has(key)) {
                try {
                    userProperties.put(key, properties.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    public synchronized JSONObject getUserProperties() {
        return userProperties;
    }
}
