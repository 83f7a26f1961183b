/*
 * After a successful remote-config fetch, schedules DelayedInitTask to run after 100 ms and then
 * calls b() on the FirebaseRemoteConfig singleton.
 */
package com.calvonia.adplugin;

import android.os.Handler;

import com.google.android.gms.tasks.OnSuccessListener;

class ConfigFetchSuccessListener implements OnSuccessListener<Void> {
    final InitTask authHelper;

    ConfigFetchSuccessListener(InitTask authHelper) {
        this.authHelper = authHelper;
    }

    public void onConfigFetched(Void result) {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        new Handler().postDelayed(new DelayedInitTask(this), 100);
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().b();
    }

    @Override
    public void onSuccess(Void result) {
        this.onConfigFetched(result);
    }
}
