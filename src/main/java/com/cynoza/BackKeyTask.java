/*
 * Runnable that evaluates onBackKey() in the game's Cocos2d-x JavaScript engine.
 */
package com.cynoza;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class BackKeyTask implements Runnable {

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("onBackKey()");
    }

}
