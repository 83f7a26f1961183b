package com.calvonia.adplugin;

import com.facebook.GraphRequest;

final class FbUserInfoCallback implements GraphRequest.Callback {
    @Override
    public void onCompleted(com.facebook.GraphResponse response) {
        if (response.getError() == null) {
            AdPlugIn.notifyFriendsScore(response.getJSONObject().toString());
        } else {
            AdPlugIn.notifyFriendsScoreFailed();
        }
    }
}
