// Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib, not on Maven Central).
// The engine's GL thread is not rebuilt: a task for it runs on the main thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        // The task runs on the main thread, unlike Cocos2d-x, which queues it on the GL thread.
        runOnUiThread(runnable);
    }
}
