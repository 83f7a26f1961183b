package com.calvonia.adplugin;

final class FacebookLoginCallback3 implements com.facebook.FacebookCallback<com.facebook.login.LoginResult> {
    @Override
    public void onSuccess(com.facebook.login.LoginResult loginResult) {
        AdPlugIn.onFacebookLoginSuccess();
    }
    @Override
    public void onCancel() {
        AdPlugIn.onFacebookLoginFailed();
    }
    @Override
    public void onError(com.facebook.FacebookException e) {
        AdPlugIn.onFacebookLoginFailed();
    }

}
