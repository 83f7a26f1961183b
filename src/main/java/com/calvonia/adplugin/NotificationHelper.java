/*
 * Turns persisted notification settings into scheduled alarms and posted notifications.
 * saveActivityState writes one JSON record per notification id into shared preferences.
 * loadFromPreferences parses every stored record into a PersistedConfig, moves past trigger times
 * forward and hands the configs to scheduleAll. scheduleAll registers alarms through
 * AlarmScheduler, passing the config id and a serialized copy of the config. postNotification
 * picks a random title and text, builds a notification for the running API level whose tap sends a
 * broadcast to NotificationBroadcastReceiver, and shows it under the config id.
 */
package com.calvonia.adplugin;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

// Schedules, posts and persists local notifications
public class NotificationHelper {
    // Schedule all notifications
    public static void scheduleAll(Context context, Map<Integer, PersistedConfig> configMap) {
        // A runtime exception anywhere in the loop is caught at the end, so alarms already
        // registered stay and the remaining configs are not scheduled.
        try {
            // Get notification service
            NotificationManager mgr  = (NotificationManager)context.getSystemService(StringDecoder.decode(""));
            // Get keys of map
            for (Integer key : configMap.keySet()) {
                if (configMap.containsKey(key) == false)
                    return;

                PersistedConfig config = configMap.get(key);
                if (config == null)
                    return;

                // Loop thru all scheduled times to set the alarms
                if (config.triggerTimes.size() > 0) {
                    // A non-empty triggerTimes list takes precedence over triggerTime; each
                    // positive entry gets its own alarm, all registered under the same config.id.
                    for (Long time : config.triggerTimes) {
                        // Schedule the alarm
                        if (time > 0) {
                            try {
                                // The payload is built fresh for each alarm; a serialization
                                // failure is caught inside the loop, so it drops only this trigger
                                // time.
                                Map<String, Serializable> data = new HashMap<>();
                                // Populate notification data
                                data.put(StringDecoder.decode(""), config.id);
                                data.put(StringDecoder.decode(""), PersistedConfig.serialize(config));

                                // Check if the alarm repeats
                                if (config.repeating == true)
                                    AlarmScheduler.scheduleDailyAlarm(context, config.id, time, StringDecoder.decode(""), data);
                                else
                                    AlarmScheduler.scheduleAlarm(context, config.id, time, StringDecoder.decode(""), data);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                } else if (config.triggerTime > 0) {
                    // Schedule the alarm
                    try {
                        // Without a list, the single triggerTime is used; a config with an empty
                        // list and a non-positive triggerTime schedules nothing.
                        Map<String, Serializable> data = new HashMap<>();
                        // Populate notification data
                        data.put(StringDecoder.decode(""), config.id);
                        data.put(StringDecoder.decode(""), PersistedConfig.serialize(config));

                        // Check if the alarm repeats
                        if (config.repeating == true)
                            AlarmScheduler.scheduleDailyAlarm(context, config.id, config.triggerTime, StringDecoder.decode(""), data);
                        else
                            AlarmScheduler.scheduleAlarm(context, config.id, config.triggerTime, StringDecoder.decode(""), data);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Load notifications from Preferences
    public static void loadFromPreferences(Context context) {
        if (context == null)
            return;

        // Any failure below, such as a value that is not a JSON string, a missing field or an
        // unknown activity class, lands in the empty catch, so one bad record ends the load and
        // scheduleAll is never called.
        try {
            SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
            Map<String, ?> keys = prefs.getAll();
            Collection<?> values = keys.values();
            Map<Integer, PersistedConfig> configs = new HashMap<>();
            for (Object value : values) {
                // Every value in this preferences file must be a String holding one JSON record;
                // the preference key is ignored and the id is read from the JSON itself.
                JSONObject json = new JSONObject((String)value);
                PersistedConfig config = new PersistedConfig();
                long now = System.currentTimeMillis();
                // Because repeating is forced on, scheduleAll always takes the scheduleDailyAlarm
                // path for loaded records.
                config.repeating = true; // Always support daily repeating
                config.id = json.getInt(StringDecoder.decode(""));
                if (json.has(StringDecoder.decode("")) && json.has(StringDecoder.decode(""))) {
                    JSONArray titleJson = json.getJSONArray(StringDecoder.decode(""));
                    JSONArray contentJson = json.getJSONArray(StringDecoder.decode(""));
                    // The first pick uses a time-seeded random index; when the arrays differ in
                    // length the index falls back to 0 so the title and text still come from the
                    // same position.
                    int index = new Random(now).nextInt(contentJson.length());
                    if (titleJson.length() != contentJson.length()) {
                        index = 0;
                    } else if (index >= contentJson.length()) {
                        index = 0;
                    }

                    config.title = titleJson.getString(index);
                    config.text = contentJson.getString(index);

                    // The full arrays are kept so postNotification can choose a new pair each time
                    // it posts.
                    int size = titleJson.length();
                    config.titles = new String[size];
                    for (int i = 0; i < size; i++)
                        config.titles[i] = titleJson.get(i).toString();

                    size = contentJson.length();
                    config.texts = new String[size];
                    for (int i = 0; i < size; i++)
                        config.texts[i] = contentJson.get(i).toString();
                } else {
                    // Records without both arrays fall back to the single title and text fields.
                    config.title = json.getString(StringDecoder.decode(""));
                    config.text = json.getString(StringDecoder.decode(""));
                }

                config.tag = StringDecoder.decode("") + config.id;
                // The stored time is in epoch milliseconds, compared against now taken above.
                long alarmTime = json.getLong(StringDecoder.decode(""));
                // Update the alarm time with the next repeated one

                if (alarmTime < now) {
                    // Check if this was intended to be a weekly or daily repeating alarm
                    boolean weekly = json.has(StringDecoder.decode("")) && json.getBoolean(StringDecoder.decode(""));
                    if (weekly) {
                        // Adds 604,800,000 ms per step until the time is no longer in the past,
                        // for example 10 days overdue becomes 4 days ahead after two steps.
                        while (alarmTime < now) {
                            // Add one week to this date and use this value instead
                            alarmTime += (7 * 24 * 60 * 60 * 1000);
                        }
                    } else {
                        // Move the alarm forward by whole days past now
                        long diff = now - alarmTime;
                        // Example: alarm at 10:00 yesterday, now 15:00 today, diff is 29 h,
                        // integer division by 24 h gives 1, plus 1 gives 2 days, so the alarm
                        // moves to 10:00 tomorrow; the plus 1 keeps the result after now even when
                        // diff is an exact number of days.
                        alarmTime += ((diff / (24 * 60 * 60 * 1000)) + 1) * (24 * 60 * 60 * 1000);
                    }
                }

                config.triggerTime = alarmTime;
                // The stored fully qualified class name is resolved by reflection; a class that
                // cannot be found throws and ends the load.
                config.activityClass = (Class<? extends Activity>) Class.forName(json.getString((StringDecoder.decode(""))));
                config.iconId = json.getInt(StringDecoder.decode(""));
                // Configs are keyed by id, so when two records carry the same id only the later
                // one read is kept.
                configs.put(config.id, config);
            }

            if (configs.size() > 0)
                scheduleAll(context, configs);
        } catch (Exception ex) {}
    }

    // Schedule a single notification
    public static void scheduleNotification(Context context, PersistedConfig config) {
        if (context == null || config == null)
            return;

        try {
            NotificationManager manager = (NotificationManager)context.getSystemService(StringDecoder.decode(""));
            // The current time is passed as alarmTime, which passes the positive check, so the
            // notification is shown at once and no alarm is registered.
            postNotification(context, config, config.id, System.currentTimeMillis(), manager);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Post the notification to Android
    private static void postNotification(Context context, PersistedConfig config, int notificationId, long alarmTime, NotificationManager manager) {
        if (context == null || config == null)
            return;

        if (manager == null)
            manager = (NotificationManager)context.getSystemService(StringDecoder.decode(""));

        // A non-positive alarmTime posts nothing.
        if (alarmTime <= 0)
            return;

        int priority = NotificationManager.IMPORTANCE_DEFAULT;
        // The activity class set here is replaced by setClass below, so only this intent's extras
        // and action reach the broadcast.
        Intent activityIntent = new Intent(context, config.activityClass);
        // A null tag becomes empty, so the tag extra is attached only when the tag has visible
        // characters.
        String notificationNote = config.tag == null ? "" : config.tag;
        if (notificationNote != null && notificationNote.trim().length() > 0)
        {
            // Attach the notification tag
            activityIntent.putExtra(StringDecoder.decode(""), config.tag);
        }

        String notificationText = config.text;
        // One random index chooses both text and title; with 3 texts and 2 titles, index 2 gives
        // texts[2] with config.title, because the title falls back when the index is out of its
        // range.
        int random = config.texts == null ? 0 : new Random(System.currentTimeMillis()).nextInt(config.texts.length);
        if (config.texts != null && random < config.texts.length)
            notificationText = config.texts[random];

        String titleText = config.title;
        if (config.titles != null && random < config.titles.length)
            titleText = config.titles[random];

        // Tapping the notification sends a broadcast to NotificationBroadcastReceiver rather than
        // opening the activity directly.
        activityIntent.setClass(context, NotificationBroadcastReceiver.class);
        activityIntent.setAction(StringDecoder.decode(""));
        // Using notificationId as the request code with FLAG_UPDATE_CURRENT makes a repost under
        // the same id reuse the pending intent and replace its extras, while different ids stay
        // separate.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification;
        // Three builder paths cover API 26 and up, 23 to 25, and 16 to 22; below 16 nothing is
        // posted. Each path returns without notifying when the icon resource cannot be decoded to
        // a bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a notification channel is required in API 26 (Android 8.0) and
            // higher.
            String CHANNEL_ID = StringDecoder.decode("");
            CharSequence CHANNEL_NAME = StringDecoder.decode("");
            // The channel is created on every post; Android accepts an existing id again but keeps
            // the user's settings for it, so changes to lights, vibration or sound here only reach
            // a channel that does not exist yet.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, priority);
            notificationChannel.enableLights(true);
            notificationChannel.setDescription(StringDecoder.decode(""));
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{});
            // The sound URI combines the package name with AdPlugIn.notifyAudio; on API 26 and up
            // the sound belongs to the channel, not the notification.
            notificationChannel.setSound(Uri.parse(StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode("") + AdPlugIn. notifyAudio), null);
            manager.createNotificationChannel(notificationChannel);

            // Create the Notification Builder object with a channel ID
            Notification.Builder nbuilder = new Notification.Builder(context, CHANNEL_ID);
            nbuilder.setAutoCancel(true).setContentIntent(pendingIntent).setContentTitle(titleText).setContentText(notificationText).setOngoing(false).setWhen(System.currentTimeMillis());

            String ticker = config.subText;
            if (ticker != null && ticker.trim().length() > 0)
                nbuilder.setSubText(config.subText);

            // Small and large icons come from the same resource
            Icon icon = Icon.createWithBitmap(BitmapFactory.decodeResource(context.getResources(), config.iconId));
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),config.iconId);
            if (icon == null || largeIcon == null) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }

            nbuilder.setSmallIcon(icon).setLargeIcon(largeIcon);
            notification = nbuilder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0 to 7.1 uses the compat builder
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(titleText);
            builder.setContentText(notificationText);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            builder.setOngoing(false);
            builder.setWhen(System.currentTimeMillis());
            builder.setSound(Uri.parse(StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode("") + AdPlugIn. notifyAudio));
            String ticker = config.subText;
            if (ticker != null && ticker.trim().length() > 0)
                builder.setSubText(config.subText);

            // On this path the bitmap check guards only the large icon; the small icon is set from
            // the resource id.
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),config.iconId);
            if (largeIcon == null) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }

            builder.setSmallIcon(config.iconId);
            builder.setLargeIcon(largeIcon);
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Notification.Builder builder = new Notification.Builder(context);
            builder.setAutoCancel(true).setContentIntent(pendingIntent).setContentTitle(titleText).setContentText(notificationText).setOngoing(false).setWhen(System.currentTimeMillis()).setSound(Uri.parse(StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode("") + AdPlugIn. notifyAudio));
            String ticker = config.subText;
            if (ticker != null && ticker.trim().length() > 0)
                builder.setSubText(config.subText);

            // Build the notification
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),config.iconId);
            if (largeIcon == null) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }

            builder.setSmallIcon(config.iconId).setLargeIcon(largeIcon);
            notification = builder.build();
        } else {
            // No notification on other platforms
            return;
        }

        // notify replaces any notification still shown under the same id.
        if (notification != null)
            manager.notify(notificationId, notification);
    }

    // Cancel all active notifications
    public static void cancelAllNotifications(Context context) {
        // Only clears notifications currently shown; alarms registered by scheduleAll stay pending
        // until cancelAlarm removes them.
        try {
            // Get the NotificationManager service
            NotificationManager mgr = (NotificationManager) context.getSystemService(StringDecoder.decode(""));

            // Cancel all notifications
            mgr.cancelAll();
        } catch (Exception ex) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""), ex);
        }
    }

    // Cancel alarm by ID
    public static void cancelAlarm(int id, Context context) {
        // scheduleAll registers alarms under config.id, so that is the id to pass here.
        AlarmScheduler.cancelAlarm(context, StringDecoder.decode(""), id);
    }

    // Persist a notification schedule for the given activity
    public static void saveActivityState(Activity activity, int notificationId, long notificationDate, int notificationIcon, String[] notificationTitles, String[] notificationMessage, boolean notifyContinuously) {
        // Zero is never a valid resource id, so a record without an icon is not saved.
        if (activity == null || notificationIcon == 0)
            return;

        if (notificationTitles == null || notificationMessage == null)
            return;

        // Titles and messages must be non-empty and equal in length, which keeps each title paired
        // with the message at the same index when loadFromPreferences reads them back.
        if (notificationTitles.length <= 0 || notificationMessage.length <= 0 || notificationTitles.length != notificationMessage.length)
            return;

        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), notificationId);
            json.put(StringDecoder.decode(""), notificationDate);
            json.put(StringDecoder.decode(""), notificationIcon);
            // The first title and message are also stored on their own for records read without
            // the arrays.
            json.put(StringDecoder.decode(""), notificationTitles[0]);
            json.put(StringDecoder.decode(""), notificationMessage[0]);
            json.put(StringDecoder.decode(""), new JSONArray(Arrays.asList(notificationTitles)));
            json.put(StringDecoder.decode(""), new JSONArray(Arrays.asList(notificationMessage)));
            json.put(StringDecoder.decode(""), notifyContinuously);
            // The fully qualified name is preferred because loadFromPreferences resolves it with
            // Class.forName, while getLocalClassName can return a name relative to the package.
            String intentName = activity.getLocalClassName();
            if (activity.getClass() != null && activity.getClass().getName() != null)
                intentName = activity.getClass().getName();

            json.put(StringDecoder.decode(""), intentName);
            SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // The preference key includes the id, so saving the same id again overwrites the
            // earlier record; apply writes in the background.
            editor.putString(StringDecoder.decode("") + notificationId, json.toString());
            editor.apply();
        } catch (Exception ex) {
        }
    }
}
