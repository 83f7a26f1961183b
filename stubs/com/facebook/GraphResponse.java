// Stand-in for the Facebook SDK's Graph response (the SDK is not served here), under its readable name; N is its
// obfuscated name.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse extends N {
    GraphResponse(JSONObject json, FacebookRequestError error) {
        super(json, error);
    }
}
