/*
 * Builds broadcast PendingIntents from an action, a request id and optional Serializable extras,
 * then registers them with the system AlarmManager as a one-shot RTC_WAKEUP alarm or a daily
 * repeating alarm, or cancels them. The request id and action together identify the PendingIntent,
 * so cancelAlarm must get the same action and id used when scheduling.
 */
package com.calvonia.adplugin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.io.Serializable;
import java.util.Map;

public class AlarmScheduler {
    public static void scheduleAlarm(Context context, int id, long time, String action, Map<String, Serializable> params) {

        Intent intent = new Intent();
        intent.setAction(action);
        intent.addFlags(0x01000000);
        if (null != params) {
            for (String key : params.keySet()) {
                intent.putExtra(key, params.get(key));
            }
        }
        // With flags 0, an existing PendingIntent that matches is returned as is, so extras from
        // an earlier call with the same id and action stay in place.
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, 0);

        AlarmManager am = (AlarmManager) context.getSystemService(StringDecoder.decode(""));

        // Uses the most precise alarm call the platform level offers: setExactAndAllowWhileIdle
        // from M, which also fires in Doze, then setAlarmClock from Lollipop, setExact from
        // KitKat, and plain set below KitKat, where set is still exact.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pi);
            return;
        } else if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            // The same PendingIntent also serves as the alarm clock's show intent.
            am.setAlarmClock(new AlarmManager.AlarmClockInfo(time, pi), pi);
            return;
        } else if (sdk >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, time, pi);
            return;
        } else {
            am.set(AlarmManager.RTC_WAKEUP, time, pi);
        }
    }

    public static void scheduleDailyAlarm(Context context, int id, long time, String action, Map<String, Serializable> params) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.addFlags(0x01000000);
        if (null != params) {
            for (String key : params.keySet()) {
                intent.putExtra(key, params.get(key));
            }
        }
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, 0);

        AlarmManager am = (AlarmManager) context.getSystemService(StringDecoder.decode(""));
        // Repeats every AlarmManager.INTERVAL_DAY from the first trigger time; from KitKat on,
        // setRepeating is inexact.
        am.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pi);
    }

    /**
     * Only the action is set, which is enough, because extras and flags are not part of
     * PendingIntent matching; this finds the alarm scheduled with the same action and id whatever
     * params it had.
     */
    public static void cancelAlarm(Context context, String action, int id) {
        Intent intent = new Intent();
        intent.setAction(action);
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, 0);

        AlarmManager am = (AlarmManager) context.getSystemService(StringDecoder.decode(""));
        am.cancel(pi);
    }
}
