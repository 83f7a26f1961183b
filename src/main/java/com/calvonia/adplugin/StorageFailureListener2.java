package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class StorageFailureListener2 implements OnFailureListener {
    final String first, second, third;
    final boolean retryFlag;

    StorageFailureListener2(String first, String second, String third, boolean retryFlag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.retryFlag = retryFlag;
    }

    @Override
    public void onFailure(Exception exception) {
        int errorCode = ((StorageException) exception).getErrorCode();
        if (errorCode == StorageException.ERROR_OBJECT_NOT_FOUND) {
            AdPlugIn.startDownloadThread(first, second, 0L, third, retryFlag);
        } else {
            String errorMsg = exception.getMessage();
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + errorMsg);
        }
    }
}
