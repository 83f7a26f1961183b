/*
 * Maps Facebook share dialog outcomes onto AdPlugIn's static notifications: success reports
 * notifyShareSuccess, while cancel and error both report failure.
 */
package com.calvonia.adplugin;

final class FacebookShareCallback implements com.facebook.FacebookCallback {
    public void onShareSuccess(com.facebook.share.Sharer.Result result) {
        AdPlugIn.notifyShareSuccess();
    }

    @Override
    public void onCancel() {
        AdPlugIn.notifyShareFailed();
    }

    @Override
    public void onSuccess(Object result) {
        // The untyped result is cast to a share result before it is handled.
        onShareSuccess((com.facebook.share.Sharer.Result) result);
    }

    @Override
    public void onError(com.facebook.FacebookException facebookException) {
        AdPlugIn.notifyShareFailed();
    }
}
