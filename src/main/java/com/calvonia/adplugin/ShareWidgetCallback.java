/*
 * Maps Facebook game request dialog outcomes onto AdPlugIn's invite notifications: success reports
 * notifyInviteSuccess, and cancel and error both report notifyInviteFailed.
 */
package com.calvonia.adplugin;

final class ShareWidgetCallback implements com.facebook.FacebookCallback {
    public void onShareWidgetSuccess(com.facebook.share.widget.GameRequestDialog.Result result) {
        AdPlugIn.notifyInviteSuccess();
    }

    @Override
    public void onCancel() {
        AdPlugIn.notifyInviteFailed();
    }

    @Override
    public void onSuccess(Object result) {
        // The untyped result is cast to the game request result type.
        onShareWidgetSuccess((com.facebook.share.widget.GameRequestDialog.Result) result);
    }

    @Override
    public void onError(com.facebook.FacebookException facebookException) {
        AdPlugIn.notifyInviteFailed();
    }
}
