/*
 * On older platforms, makes app startup wait until a helper activity has finished before MultiDex
 * is installed, and in onCreate starts Firebase once a stored counter reaches 2. The wait compares
 * a version attribute read from the APK's JAR manifest with the value last saved to multi-process
 * SharedPreferences. LoadResActivity is started in a new task, and attachBaseContext polls every
 * 200 ms until a matching value is stored, for example by saveManifestVersion, or until the
 * timeout runs out.
 */
package com.calvonia.adplugin;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class WfApp extends Application {
    /**
     * Matches by substring, so any process whose name contains the configured string counts; if
     * the name can't be found, the result is false.
     */
    private boolean isMainProcess() {
        String processName = getCurrentProcessName(this);
        if (processName != null) {
            return processName.contains(StringDecoder.decode(""));
        }
        return false;
    }

    /**
     * True only when a non-empty manifest version exists and differs from the stored one; with
     * nothing stored yet the default compares unequal, so a first run counts as changed.
     */
    private boolean hasVersionChanged(Context context) {
        String manifestVersion = readManifestVersion(context);
        if (manifestVersion != null && !manifestVersion.isEmpty()) {
            SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_MULTI_PROCESS);
            String lastManifestVersion = sp.getString(StringDecoder.decode(""), "");
            return !manifestVersion.contentEquals(lastManifestVersion);
        }
        return false;
    }

    /**
     * Opens the APK at sourceDir as a JAR and reads one attribute of a named manifest entry. Any
     * exception, such as a missing manifest or entry, yields an empty string; an entry that lacks
     * the attribute yields null.
     */
    private String readManifestVersion(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        try (JarFile jarFile = new JarFile(apkPath)) {
            Manifest manifest = jarFile.getManifest();
            Attributes attributes = manifest.getEntries().get(StringDecoder.decode(""));
            return attributes.getValue(StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Finds this process's name by matching its pid among the running app processes. It returns
     * null if no process matches or the lookup throws, which includes getRunningAppProcesses
     * returning null.
     */
    private static String getCurrentProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    private void showLoadResAndWait(final Context context) {

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getPackageName(), LoadResActivity.class.getName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        final long startTime = System.currentTimeMillis();

        // For example, from API 12 on the timeout is 10000 ms, so the loop gives up after about
        // 10000 / 200 = 50 checks.
        long timeout = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1 ? 20000 : 10000;
        // Wait until the stored manifest version matches the current one, or give up after the timeout.
        while (hasVersionChanged(context)) {
            try {
                if (System.currentTimeMillis() - startTime >= timeout) {
                    break;
                }
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));

        // Returns early in a process whose name contains the configured string and on Lollipop or
        // later, so the wait and MultiDex.install run only in other processes on older platforms.
        if (isMainProcess() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return;

        if (hasVersionChanged(base)) {
            showLoadResAndWait(base);
        }

        // Runs after the wait, so the helper activity has finished or timed out before secondary
        // dex files load.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Firebase starts only when the stored long is at least 2 and the platform is Lollipop or
        // newer; e.g. a stored 1, or the missing default of 0, skips it.
        final long prefValue = getSharedPreferences(StringDecoder.decode(""), MODE_PRIVATE).getLong(StringDecoder.decode(""), 0);
        boolean shouldInitFirebase = prefValue >= 2;
        if (shouldInitFirebase) {
            // Initialization errors are printed so startup continues.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    com.google.firebase.FirebaseApp.initializeApp(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isMainProcess()) {
        }
    }

    /**
     * Storing the current version makes hasVersionChanged false, which ends the wait loop;
     * MODE_MULTI_PROCESS makes the waiting process re-read the file on each getSharedPreferences
     * call, and apply writes asynchronously.
     */
    public void saveManifestVersion(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode(""), readManifestVersion(context));
        editor.apply();
    }
}
