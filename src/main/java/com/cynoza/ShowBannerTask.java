package com.cynoza;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class ShowBannerTask implements Runnable {
    final JsAdListener listener;
    final String functionName;

    ShowBannerTask(JsAdListener listener, String functionName) {
        this.listener = listener;
        this.functionName = functionName;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString(functionName + "()");
    }

}
