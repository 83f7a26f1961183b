/*
 * Task success listener that casts its result to Void and ignores it.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnSuccessListener;

final class VoidSuccessListener implements OnSuccessListener {
    public void handleSuccess(Void v) {
        // Do nothing
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((Void) result);
    }
}
