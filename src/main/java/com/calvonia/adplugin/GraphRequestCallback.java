package com.calvonia.adplugin;

import com.facebook.GraphRequest;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

import org.json.JSONObject;

final class GraphRequestCallback implements GraphRequest.b_2 {
    @Override
    public void a(com.facebook.N response) {
        if (response.a() == null) {
            JSONObject jsonObject = response.b();
            String userId = jsonObject.optString(StringDecoder.decode(""));
            AdPlugIn.facebookUserName = jsonObject.optString(StringDecoder.decode(""));
            AdPlugIn.facebookUserId = userId;
        }
    }
}
