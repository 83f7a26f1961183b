/*
 * Failure listener whose onFailure does nothing, so task errors are discarded.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnFailureListener;

final class QuietFailureHandler implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
    }
}
