// Stand-in for the MoPub SDK's impression-level revenue data: the JSON the ad server reports for an impression.
package com.mopub.network;

import org.json.JSONObject;

public class ImpressionData {
    private final JSONObject json;

    private ImpressionData(JSONObject json) {
        this.json = json;
    }

    public static ImpressionData create(JSONObject json) {
        return new ImpressionData(json);
    }

    public Double getPublisherRevenue() {
        return json.has("publisher_revenue") ? json.optDouble("publisher_revenue") : null;
    }

    public String getCountry() {
        return json.optString("country", null);
    }

    public JSONObject getJsonRepresentation() {
        return json;
    }
}
