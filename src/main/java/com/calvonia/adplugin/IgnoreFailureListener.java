/*
 * Task failure listener that ignores the exception it receives.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnFailureListener;

final class IgnoreFailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception exception) {
    }
}
