package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

final class AuthCompleteListener2 implements OnCompleteListener<AuthResult> {
    final String firstValue;
    final String secondValue;
    final String thirdValue;

    AuthCompleteListener2(String string, String string2, String string3) {
        firstValue = string;
        secondValue = string2;
        thirdValue = string3;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AdPlugIn.firebaseLoggedIn = task.isSuccessful();
        if(AdPlugIn.firebaseLoggedIn) {
            AdPlugIn.uploadFileWithName(firstValue,secondValue,thirdValue);
        } else {
            AdPlugIn.onMetaDataFailed();
        }
    }
}
