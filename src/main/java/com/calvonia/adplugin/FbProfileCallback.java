package com.calvonia.adplugin;

import com.facebook.GraphRequest;

final class FbProfileCallback implements GraphRequest.Callback {
    @Override
    public void onCompleted(com.facebook.GraphResponse response) {
        if (response.getError() == null) {
            AdPlugIn.notifyGameFriends(response.getJSONObject().toString());
        } else {
            AdPlugIn.onFacebookGameFriendsFailed();
        }
    }
}
