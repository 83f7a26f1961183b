/*
 * Task failure listener that discards every exception without logging or rethrowing it.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnFailureListener;

final class QuietFailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        // failures are ignored
    }
}
