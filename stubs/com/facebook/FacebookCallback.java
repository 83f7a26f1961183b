// Stand-in for the Facebook SDK's callback of its screens (the SDK is not served here), under its readable name.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
