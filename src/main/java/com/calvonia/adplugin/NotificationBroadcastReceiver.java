/*
 * Handles notification broadcasts. It cancels the notification whose id arrives in an intent
 * extra. For one action, it opens the app's launch activity in a new task, passing a bundle with
 * the current minute of the day, unless AdPlugIn.isAAli returns a positive value for this package.
 * The branch for a second action is empty.
 */
package com.calvonia.adplugin;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.util.Calendar;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    public NotificationBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // Every exception in the body is caught and ignored, so the receiver never throws back to
        // the system.
        try {
            String action = intent.getAction();
            // -1 is the default when the extra is absent, and it means there is no notification to
            // cancel.
            int notificationId = intent.getIntExtra(StringDecoder.decode(""), -1);

            if (notificationId != -1) {
                NotificationManager notificationManager =
                        (NotificationManager) ctx.getSystemService(StringDecoder.decode(""));
                notificationManager.cancel(notificationId);
            }

            if (action.equals(StringDecoder.decode(""))) {
                String packageName = ctx.getPackageName();
                if (AdPlugIn.isAAli(ctx, packageName) > 0) {
                    return;
                }

                PackageManager pm = ctx.getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage(packageName);

                // NEW_TASK is needed because a receiver's context is not an activity.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Bundle bundle = new Bundle();

                Calendar calendar = Calendar.getInstance();
                int curHour = calendar.get(Calendar.HOUR_OF_DAY);
                int curMinute = calendar.get(Calendar.MINUTE);
                // Minutes since midnight: for example, 14:35 gives 14*60+35 = 875.
                long timeCur = curHour * 60 + curMinute;

                bundle.putLong(StringDecoder.decode(""), timeCur);

                launchIntent.putExtra(StringDecoder.decode(""), bundle);

                ctx.startActivity(launchIntent);
            }

            if (action.equals(StringDecoder.decode(""))) {

            }
        } catch (Exception e) {
        }
    }
}
