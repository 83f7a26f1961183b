package com.calvonia.adplugin;

final class ShareWidgetCallback implements com.facebook.q {
    public void onShareWidgetSuccess(com.facebook.share.widget.d_2.b_2 result) {
        AdPlugIn.notifyInviteSuccess();
    }

    @Override
    public void onCancel() {
        AdPlugIn.notifyInviteFailed();
    }

    @Override
    public void onSuccess(Object result) {
        onShareWidgetSuccess((com.facebook.share.widget.d_2.b_2) result);
    }

    @Override
    public void a(com.facebook.u facebookException) {
        AdPlugIn.notifyInviteFailed();
    }
}
