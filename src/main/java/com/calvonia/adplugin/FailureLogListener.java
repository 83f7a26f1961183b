/*
 * Task failure listener that prints the exception's stack trace and takes no other action.
 */
package com.calvonia.adplugin;

import com.google.android.gms.tasks.OnFailureListener;

class FailureLogListener implements OnFailureListener {
    final GameCenterHelper owner;

    FailureLogListener(GameCenterHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
    }
}
