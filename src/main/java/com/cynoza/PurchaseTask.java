package com.cynoza;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class PurchaseTask implements Runnable {
    final JsAdListener listener;
    final String argument;
    final String functionName;

    PurchaseTask(JsAdListener listener, String argument, String functionName) {
        this.listener = listener;
        this.argument = argument;
        this.functionName = functionName;
    }

    @Override
    public void run() {
        String jsArgument = JsAdListener.jsString(this.argument);
        Cocos2dxJavascriptJavaBridge.evalString(this.functionName + "(" + jsArgument + ")");
    }
}
