// Stand-in for the Facebook SDK's Graph response (the SDK is not served here), under the obfuscated names the app
// calls (N = GraphResponse): the answer's JSON, or its error.
package com.facebook;

import org.json.JSONObject;

public class N {
    private final JSONObject json;
    private final FacebookRequestError error;

    N(JSONObject json, FacebookRequestError error) {
        this.json = json;
        this.error = error;
    }

    /** getError */
    public FacebookRequestError a() {
        return error;
    }

    /** getJSONObject */
    public JSONObject b() {
        return json;
    }
}
