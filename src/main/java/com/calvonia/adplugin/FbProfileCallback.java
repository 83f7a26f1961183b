package com.calvonia.adplugin;

import com.facebook.GraphRequest;

final class FbProfileCallback implements GraphRequest.b_2 {
    @Override
    public void a(com.facebook.N response) {
        if (response.a() == null) {
            AdPlugIn.notifyGameFriends(response.b().toString());
        } else {
            AdPlugIn.onFacebookGameFriendsFailed();
        }
    }
}
