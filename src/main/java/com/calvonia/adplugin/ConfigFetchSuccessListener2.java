/*
 * Success callback for a remote config fetch: it logs, calls b() on the remote config instance,
 * sets AdPlugIn.remoteConfigStatus to 1 and saves through saveFrieBaseCfg.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class ConfigFetchSuccessListener2 implements OnSuccessListener {

    public void handleFetch(Void result) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().b();
        AdPlugIn.remoteConfigStatus = 1;
        AdPlugIn.saveFrieBaseCfg();
    }

    @Override
    public void onSuccess(Object result) {
        // The cast to Void means this listener only suits tasks whose result is Void.
        handleFetch((Void) result);
    }
}
