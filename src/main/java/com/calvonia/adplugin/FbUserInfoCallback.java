package com.calvonia.adplugin;

import com.facebook.GraphRequest;

final class FbUserInfoCallback implements GraphRequest.b_2 {
    @Override
    public void a(com.facebook.N response) {
        if (response.a() == null) {
            AdPlugIn.notifyFriendsScore(response.b().toString());
        } else {
            AdPlugIn.notifyFriendsScoreFailed();
        }
    }
}
