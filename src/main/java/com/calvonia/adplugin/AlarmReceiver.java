/*
 * Responds to broadcasts. For one decoded action it rebuilds a PersistedConfig from a string extra
 * and schedules a notification with it. For any other action, or when deserialize yields null, it
 * only reloads saved notifications through NotificationHelper.
 */
package com.calvonia.adplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent receivedIntent) {
        if (receivedIntent == null) {
            return;
        }
        try {
            String action = receivedIntent.getAction();
            if (com.solbevio.premium.sudokupuzzle.StringDecoder.decode("").equals(action)) {
                String configStr = receivedIntent.getStringExtra(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
                // A missing extra ends handling here, so the reload below is skipped, as it is for
                // a null intent.
                if (configStr == null) {
                    return;
                }
                PersistedConfig config = PersistedConfig.deserialize(configStr);
                if (config != null) {
                    NotificationHelper.scheduleNotification(context, config);
                }
            }
            // Reload saved notifications on every handled broadcast
            NotificationHelper.loadFromPreferences(context);
        } catch (Exception e) {
            // Exceptions are ignored
        }
    }
}
