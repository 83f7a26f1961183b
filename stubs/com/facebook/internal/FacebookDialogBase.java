// Stand-in for the Facebook SDK's dialogs (the SDK is not served here): a dialog is started for a result, and its
// answer, which comes back to the activity, is success (RESULT_OK) or cancel.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.function.Supplier;

public abstract class FacebookDialogBase<RESULT> {
    private final Activity activity;
    private final int requestCode;
    private final Supplier<RESULT> result;

    protected FacebookDialogBase(Activity activity, int requestCode, Supplier<RESULT> result) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.result = result;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        callbackManager.registerCallback(requestCode, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(result.get());
            } else {
                callback.onCancel();
            }
        });
    }

    protected void show(Intent dialog) {
        activity.startActivityForResult(dialog, requestCode);
    }
}
