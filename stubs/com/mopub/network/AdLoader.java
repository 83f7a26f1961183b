// Stand-in for the MoPub SDK's ad loader, as the project's SDK build has it: the latest impression data (price) of
// each ad unit that had an impression.
package com.mopub.network;

import java.util.HashMap;

public class AdLoader {
    static final HashMap<String, ImpressionData> mapAdPrice = new HashMap<>();

    public static HashMap<String, ImpressionData> getMapAdPrice() {
        return mapAdPrice;
    }
}
