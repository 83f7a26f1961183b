/*
 * Copies two fields from a successful Facebook Graph response into AdPlugIn's static user name and
 * id; if the response has an error, neither field changes.
 */
package com.calvonia.adplugin;

import com.facebook.GraphRequest;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

import org.json.JSONObject;

final class GraphRequestCallback implements GraphRequest.Callback {
    @Override
    public void onCompleted(com.facebook.GraphResponse response) {
        if (response.getError() == null) {
            JSONObject jsonObject = response.getJSONObject();
            // optString returns an empty string for a missing key, so absent fields become empty
            // rather than null.
            String userId = jsonObject.optString(StringDecoder.decode(""));
            AdPlugIn.facebookUserName = jsonObject.optString(StringDecoder.decode(""));
            AdPlugIn.facebookUserId = userId;
        }
    }
}
