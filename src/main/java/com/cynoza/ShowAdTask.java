package com.cynoza;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class ShowAdTask implements Runnable {
    final JsAdListener listener;
    final String functionName;

    ShowAdTask(JsAdListener listener, String functionName) {
        this.listener = listener;
        this.functionName = functionName;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString(functionName + "()");
    }

}
