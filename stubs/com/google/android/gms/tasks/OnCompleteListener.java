// Stand-in for Google Play services Tasks (served only as an AAR from Google's repository).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
