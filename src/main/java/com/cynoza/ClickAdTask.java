/*
 * Runnable that JsAdListener posts to the GL thread on an ad click; run evaluates the named
 * JavaScript function with no arguments.
 */
package com.cynoza;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class ClickAdTask implements Runnable {
    final JsAdListener listener;
    final String functionName;

    ClickAdTask(JsAdListener listener, String functionName) {
        this.listener = listener;
        this.functionName = functionName;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString(functionName + "()");
    }

}
