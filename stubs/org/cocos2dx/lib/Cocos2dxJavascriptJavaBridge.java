// Stand-in for the Cocos2d-x JavaScript bridge (org.cocos2dx.lib, not on Maven Central).
// There is no JS engine here: the script handed to it is logged, so a run shows what reached the game.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        // Only logs the script, unlike Cocos2d-x, which runs it in the game's JavaScript engine.
        Log.i(TAG, value);
    }
}
