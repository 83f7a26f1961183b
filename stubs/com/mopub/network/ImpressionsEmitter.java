// Stand-in for the MoPub SDK's impression emitter. send() is the ad server's side: an impression of an ad unit with
// its data, kept as the ad unit's latest price (AdLoader) and handed to the listeners.
package com.mopub.network;

import java.util.ArrayList;
import java.util.List;

public class ImpressionsEmitter {
    private static final List<ImpressionListener> listeners = new ArrayList<>();

    public static void addListener(ImpressionListener listener) {
        listeners.add(listener);
    }

    public static void send(String adUnitId, ImpressionData impressionData) {
        AdLoader.mapAdPrice.put(adUnitId, impressionData);
        for (ImpressionListener listener : new ArrayList<>(listeners)) {
            listener.onImpression(adUnitId, impressionData);
        }
    }
}
