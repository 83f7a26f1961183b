/*
 * Runnable that evaluates toJsCfTest() in the game's Cocos2d-x JavaScript engine.
 */
package com.cynoza;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class JsCallTestTask implements Runnable {

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("toJsCfTest()");
    }

}
