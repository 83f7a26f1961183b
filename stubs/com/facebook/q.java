// Stand-in for the Facebook SDK's callback of its screens (the SDK is not served here), under the obfuscated names
// the app calls (q = FacebookCallback).
package com.facebook;

public interface q<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    /** onError */
    void a(u error);
}
