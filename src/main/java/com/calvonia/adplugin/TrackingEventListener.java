/*
 * Acts on a callback carrying attribution properties, but only when both of its first two flags
 * are true. When Firebase analytics is enabled, it copies selected properties into a bundle and
 * logs it as one Firebase event. When tracking is enabled, it copies properties and the config
 * variant into a JSON object and sends it with TGAAdEvent and setTGARoiUserPropertiesOnce. The two
 * sinks are independent, so either, both or neither may run. A deeplink property is forwarded
 * last.
 */
package com.calvonia.adplugin;

import android.os.Bundle;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.galdelia.android.a_2;

/**
 * Forwards the attribution data delivered by Galdelia to Firebase and ThinkingAnalytics.
 */
final class TrackingEventListener implements a_2 {
    @Override
    public void a(boolean isSync, boolean isRequest, Map<String, String> eventProperties) {
        // Any other combination of flags ignores the callback completely, including the deeplink.
        if(isSync && isRequest) {
            if(AdPlugIn.firebaseAnalyticsEnabled) {
                Bundle event = new Bundle();
                // Each property is copied only when its key is present, so an absent key leaves it
                // out rather than storing null.
                if (eventProperties.containsKey(StringDecoder.decode(""))) {
                    event.putString(StringDecoder.decode(""), eventProperties.get(StringDecoder.decode("")));
                }
                if (eventProperties.containsKey(StringDecoder.decode(""))) {
                    event.putString(StringDecoder.decode(""), eventProperties.get(StringDecoder.decode("")));
                }
                if (eventProperties.containsKey(StringDecoder.decode(""))) {
                    event.putString(StringDecoder.decode(""), eventProperties.get(StringDecoder.decode("")));
                }
                if (eventProperties.containsKey(StringDecoder.decode(""))) {
                    event.putString(StringDecoder.decode(""), eventProperties.get(StringDecoder.decode("")));
                }
                AdPlugIn.firebaseEvent(StringDecoder.decode(""), event);
            }
            if(AdPlugIn.trackingEnabled) {
                JSONObject properties = new JSONObject();
                try {
                    // If any put throws, the rest of this block is skipped, so neither TGAAdEvent
                    // nor setTGARoiUserPropertiesOnce runs for this callback.
                    if (eventProperties.containsKey(StringDecoder.decode(""))) {
                        properties.put(StringDecoder.decode(""), eventProperties.get(StringDecoder.decode("")));
                    }
                    if (eventProperties.containsKey(StringDecoder.decode(""))) {
                        properties.put(StringDecoder.decode(""), eventProperties.get(StringDecoder.decode("")));
                    }
                    if (eventProperties.containsKey(StringDecoder.decode(""))) {
                        properties.put(StringDecoder.decode(""), eventProperties.get(StringDecoder.decode("")));
                    }
                    if (eventProperties.containsKey(StringDecoder.decode(""))) {
                        properties.put(StringDecoder.decode(""), eventProperties.get(StringDecoder.decode("")));
                    }
                    // The config variant is added whenever tracking is enabled, even if no other
                    // property was copied.
                    properties.put(StringDecoder.decode(""), AdPlugIn.getConfigVariant());
                    AdPlugIn.TGAAdEvent(StringDecoder.decode(""), properties);
                    // The same object serves as the event's properties and as the once-only user
                    // properties.
                    AdPlugIn.setTGARoiUserPropertiesOnce(properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // This check runs whether or not either analytics sink is enabled.
            if (eventProperties.containsKey(StringDecoder.decode(""))) {
                AdPlugIn.notifyGaldeliaDeeplink(eventProperties.get(StringDecoder.decode("")));
            }
        }
    }
}
