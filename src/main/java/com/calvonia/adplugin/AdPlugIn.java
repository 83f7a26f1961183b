package com.calvonia.adplugin;

import android.app.Activity;

public class AdPlugIn {
    public static Activity activity;
    static EventLogger callbackinterfaceforjs;

    public static void setJSListener(EventLogger listener) {
        callbackinterfaceforjs = listener;
    }

    public static void init(Activity gameActivity) {
        activity = gameActivity;
    }
}
