/*
 * A broadcast receiver that, for any intent it gets, loads notification settings from preferences
 * and then, on API 21 or later, schedules the idle job through JbNotS.
 */
package com.calvonia.adplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class BtComRec extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) return;
        // Exceptions are caught both here and inside startPlugins, so none propagates out of
        // onReceive.
        try {
            startPlugins(context);
        } catch (Exception e) {
        }
    }

    public static void startPlugins(Context context) {
        try {
            NotificationHelper.loadFromPreferences(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                JbNotS.scheduleIdleJob(context);
        } catch (Exception e) {
        }
    }
}
