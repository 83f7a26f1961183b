/*
 * Runnable that JsAdListener posts to the GL thread when a reward video finishes; run logs the
 * call, then calls the named JavaScript function with the argument as one quoted string.
 */
package com.cynoza;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class FinishRewardVideoTask implements Runnable {
    final JsAdListener listener;
    final String functionName;
    final String argument;

    FinishRewardVideoTask(JsAdListener listener, String functionName, String argument) {
        this.listener = listener;
        this.functionName = functionName;
        this.argument = argument;
    }

    @Override
    public void run() {
        Log.i("onFinish cf ===  ", this.functionName + "(" + this.argument + ")");
        // The log above shows the raw argument, but the script gets it quoted, so a JSON value
        // such as {"a":1} arrives as one string.
        String jsArgument = JsAdListener.jsString(this.argument);
        Cocos2dxJavascriptJavaBridge.evalString(this.functionName + "(" + jsArgument + ")");
    }
}
