package com.calvonia.adplugin;

final class FacebookLoginCallback3 implements com.facebook.q<com.facebook.login.E> {
    @Override
    public void onSuccess(com.facebook.login.E loginResult) {
        AdPlugIn.onFacebookLoginSuccess();
    }
    @Override
    public void onCancel() {
        AdPlugIn.onFacebookLoginFailed();
    }
    @Override
    public void a(com.facebook.u e) {
        AdPlugIn.onFacebookLoginFailed();
    }

}
