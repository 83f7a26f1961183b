// Stand-in for Google Play services Tasks (served only as an AAR from Google's repository).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
