/*
 * Static bridge between the game and the plug-in's services: ads through MoPubAdManager, analytics
 * on five services, Firebase cloud saves and database, purchases, Play Games, Facebook, local
 * notifications, and the app wall. init stores the game's activity, which almost every method
 * needs, then starts the start-up threads and posts tasks delayed by 5 s, so the game's setters
 * (features, analytics switches, ids) must be called before those tasks run. Analytics calls made
 * before their service is ready are recorded as JSON objects in lock-guarded per-service lists,
 * for the dispatch threads to replay. Results reach the game only through invokeCallback, which
 * maps each event name to the JS function subscribed to it. Each cloud command first signs in when
 * firebaseLoggedIn is false, through a listener that runs the command again.
 */
package com.calvonia.adplugin;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * All state is static, so there is one plug-in per process; a second init replaces the activity
 * but keeps the rest, including the queues and the started flags.
 */
public class AdPlugIn {
    private static final String TAG = "AdPlugIn";

    // Results to the game
    public static Activity activity;
    /**
     * Set only by setJSListener; until then invokeCallback logs and drops every result, since no
     * other channel is chosen here.
     */
    static CallType call_type;
    static AdControl callbackinterfaceforunity;
    static EventLogger callbackinterfaceforjs;
    /**
     * Event name to JS function name; created lazily by setJSListener and never cleared.
     */
    static Map<String, String> jssubscribemap;

    public static void setJSListener(EventLogger listener) {
        callbackinterfaceforjs = listener;
        call_type = CallType.JS;
        if (jssubscribemap == null) {
            jssubscribemap = new HashMap<>();
        }
    }

    // The game subscribes its JS function to one of the plug-in's results.
    public static void subscribeJS(String event, String functionName) {
        // setJSListener must run first, as only it creates the map; an earlier call throws
        // NullPointerException. Subscribing again to the same event replaces the earlier function.
        jssubscribemap.put(event, functionName);
    }

    // A result of the plug-in's own with its data, through the game's generic callback.
    static void invokeCallback(String event, String data) {
        // A result with no listener or no subscribed function is only logged, never kept, so a
        // function subscribed after an event has fired does not receive it.
        if (call_type == CallType.JS) {
            if (callbackinterfaceforjs != null && jssubscribemap != null) {
                String function = jssubscribemap.get(event);
                if (function != null) {
                    callbackinterfaceforjs.invokeCallback(function, data);
                } else {
                    Log.w(TAG, "no JS function subscribed to " + event);
                }
            } else {
                Log.e(TAG, "no JS listener for " + event);
            }
        } else {
            Log.e(TAG, "no game channel for " + event);
        }
    }

    /**
     * The native methods are bound to the game's native library, which must be loaded before any
     * of them is called, or the call throws UnsatisfiedLinkError.
     */
    static native void nativeStartAudio();

    static native void nativeFinishAudio();

    static native void nativeShowBanner();

    static native void nativeFailedBanner();

    static native void nativeClickBanner();

    static native void nativeClickAd();

    static native void nativeShowAd();

    static native void nativeHideAd();

    static native void nativeFetchFailedAd();

    static native void nativeFetchSuccessdAd();

    static native void nativeFinishReward(String jsonRewards);

    static native void nativeNotFinishReward(String json);

    static native void nativePurchaseID(String sku, boolean success, boolean isService);

    static native void nativeGetProductPrice(String sku, String skuName, String price, boolean isService);

    static native void nativeShowGDPRDialog(int gdprEnabled, String privacyPolicyLink, String vendorListLink);

    static native void nativGetGameCenterScores(int score, String id);

    static native void nativeFacebookGetFriendsImageFailed(String fileName);

    static native void nativeFacebookGetFriendsImageSuccess(String path);

    // The plug-in's start, called by the game's activity
    public static void init(Activity gameActivity) {
        // Must be stored before startUp, which opens SharedPreferences and posts its tasks through
        // this activity.
        activity = gameActivity;
        // start-up
        startUp();

        // analytics
        startAnalytics();

        // ads
        MoPubAdManager.getInstance().init(gameActivity);

        // app wall and promotion
        initAppWallAndPromotion(gameActivity);

    }

    // Start-up
    private static final String PREFS = "AdPlugIn";
    /**
     * Makes the three start-up threads and the config task start once per process even when init
     * runs again for a new activity; the ad task and the advertising id task are posted on every
     * init.
     */
    private static boolean started;

    // The game's settings, before init: Firebase with remote config, its four cloud features, the secondary app
    static boolean remoteConfigEnabled;
    static boolean databaseEnabled;
    static boolean isStorageEnabled;
    static boolean infoboxFeatureEnabled;
    static boolean friendsEnabled;
    /**
     * Set from setFirebaseFeatures' secondaryApp argument, so one switch covers the secondary
     * app's Firestore work.
     */
    static boolean firestoreEnabled;
    /**
     * Set true only by initFacebook; it decides whether signIn tries the Facebook token and which
     * sign-in listener each cloud command gets.
     */
    static boolean facebookEnabled;

    // Firebase state
    static boolean firebaseEnabled;
    /**
     * On by default; the game turns it off with setIsUseFiA before the analytics tasks read it.
     */
    static boolean firebaseAnalyticsEnabled = true;
    static boolean analyticsReady;
    static boolean secondaryAppSignedIn;
    static FirebaseAuth firebaseAuth;
    /**
     * Volatile so that a value written on one thread (such as a sign-in callback) is seen by the
     * cloud commands called on another.
     */
    static volatile boolean firebaseLoggedIn;
    static com.google.firebase.FirebaseApp secondaryApp;
    static Map<String, Object> packageConfig;
    static Map<String, Object> configMap;
    static Map<String, Object> extraParams;

    // Remote config: -1 while it is fetched, 1 fetched, 0 failed
    static volatile int remoteConfigStatus = -1;
    /**
     * Seconds since the epoch, read by startUp from the plug-in's preferences.
     */
    static long installTime;
    /**
     * 43200 s is 12 hours.
     */
    static long cacheExpirySeconds = 43200L;
    static String deepLink = "";
    static String configName;
    static String configVariant;

    // The network country: fetchStatus -1 while it is looked up, 1 found, 0 failed
    static volatile int fetchStatus = -1;
    static int adType;
    static int countryRetryCount;
    /**
     * Kept so that fetchNetCountryAt can index the addresses and RetryThread can go through them
     * again later.
     */
    private static String[] configUrls;
    /**
     * Empty until a lookup succeeds, then trimmed and upper-cased.
     */
    private static volatile String netCountry = "";
    /**
     * Written by HttpDownloadThread and read back by fetchNetCountryAt; both are reset before each
     * download so a previous result is not mistaken for this one.
     */
    static volatile String downloadedText;
    static volatile Date downloadTime;
    static volatile boolean downloadFailed;

    // Server time and the advertising id
    static volatile long serverTimeSeconds;
    static volatile int syncTickCount;
    static volatile long firstServerTime;
    static volatile long serverDateSeconds;
    static volatile AdvertisingIdClient.Info adIdInfo;
    static volatile String advertisingId = "";
    static volatile boolean advertisingIdFetched;
    static boolean trackingEnabled;
    static String defaultAppId = "";
    static String tgaRoiAppId = "";

    /**
     * Must be called before ConfigLoadStartTask runs, 5 s after init, since it reads these
     * switches then.
     */
    public static void setFirebaseFeatures(boolean remoteConfig, boolean database, boolean storage, boolean infobox,
                                           boolean friends, boolean secondaryApp) {
        remoteConfigEnabled = remoteConfig;
        databaseEnabled = database;
        isStorageEnabled = storage;
        infoboxFeatureEnabled = infobox;
        friendsEnabled = friends;
        firestoreEnabled = secondaryApp;
    }

    private static void startUp() {
        // The preferences file named PREFS holds the install time and the launch count.
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        installTime = prefs.getLong("installTime", 0);
        // On the first run the current time in seconds is stored, e.g. 1700000000000 ms is stored
        // as 1700000000.
        if (installTime == 0) {
            prefs.edit().putLong("installTime", System.currentTimeMillis() / 1000).apply();
        }
        // Read from its own preferences file; 0 when nothing has been stored there yet.
        firstServerTime = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).getLong(StringDecoder.decode(""), 0);
        // A main-looper handler, so the posted tasks run on the UI thread whichever thread called
        // init.
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted without delay, it still runs only after the current main-thread message has
        // finished.
        handler.post(new DelayedAdInitTask());
        // With the plug-in's delayed start-up, once the game has given its ThinkingData settings
        handler.postDelayed(new AdvertisingIdFetchTask(), 5000L);
        if (!started) {
            started = true;
            // The three threads run in parallel with no ordering between them.
            new ServerTimeSyncThread().start();
            new ServerTimeThread().start();
            new StartupThread().start();
            // With the Firebase start, once the game has given its settings
            handler.postDelayed(new ConfigLoadStartTask(), 5000L);
        }
    }

    static boolean isGooglePlayAvailable() {
        // 0 is ConnectionResult.SUCCESS; any other status, such as missing or outdated Play
        // services, gives false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == 0;
    }

    static void fetchRemoteConfig(long cacheExpirationSeconds) {
        // fetch only downloads values newer than the expiry allows; ConfigFetchSuccessListener2
        // handles the result and DownloadFailureListener the failure.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetch(cacheExpirationSeconds)
                .addOnSuccessListener(new ConfigFetchSuccessListener2()).addOnFailureListener(new DownloadFailureListener());
    }

    // The activated remote config is kept, so that its values are there before the next fetch.
    static void saveFrieBaseCfg() {
        // Every key the remote config reports is copied as a string into the ".config"
        // preferences, so a later run can read the values before its own fetch answers.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        SharedPreferences.Editor editor = activity.getSharedPreferences(PREFS + ".config", Context.MODE_PRIVATE).edit();
        for (String key : config.getKeysByPrefix("")) {
            editor.putString(key, config.getString(key));
        }
        // apply writes asynchronously; the values are in memory at once, so getFrieBaseCfgString
        // sees them immediately.
        editor.apply();
    }

    static String getFrieBaseCfgString(String key) {
        // "" for a key that was never saved.
        return activity.getSharedPreferences(PREFS + ".config", Context.MODE_PRIVATE).getString(key, "");
    }

    static long getFrieBaseCfgLong(String key) {
        try {
            // Trimmed before parsing: " 42 " gives 42, while "", "abc" or "4.5" throw
            // NumberFormatException and give 0, so a missing key reads as 0.
            return Long.parseLong(getFrieBaseCfgString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // The config variant chosen for this user's country, kept as ConfigLoadThread reads it back at the next start.
    static void saveConfigVariant(String name, String type, String value) {
        // The fields are set first, so this run sees the variant without waiting for the
        // asynchronous preferences write.
        configName = name;
        configVariant = value;
        activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).edit()
                .putString(StringDecoder.decode(""), name)
                .putString(StringDecoder.decode(""), value)
                .apply();
    }

    // The network country is looked up at the given addresses in turn; when all fail, the first is tried again
    // in the background, and the device's country stands in meanwhile.
    static void fetchNetCountry(String[] urls, int index) {
        configUrls = urls;
        // Tries the addresses from index on and stops at the first that answers with a country.
        for (int i = index; i < urls.length; i++) {
            if (fetchNetCountryAt(i)) {
                return;
            }
        }
        // fetchStatus 0 tells readers the lookup failed for now; RetryThread gets the original
        // start index to go through the addresses again.
        fetchStatus = 0;
        new RetryThread(index).start();
    }

    static boolean fetchNetCountryAt(int index) {
        downloadFailed = false;
        downloadedText = null;
        // run() is called directly, so the download runs on the calling thread and finishes before
        // the next line reads its result; fetchNetCountry therefore blocks for every address
        // tried.
        new HttpDownloadThread(configUrls[index]).run();
        String country = downloadedText;
        // A failed download, no text or only whitespace all count as no answer, and the next
        // address is tried.
        if (downloadFailed || country == null || country.trim().isEmpty()) {
            return false;
        }
        // Example: a response " us\n" becomes "US".
        netCountry = country.trim().toUpperCase();
        fetchStatus = 1;
        return true;
    }

    /**
     * All three getters return the same field: "" until a lookup has succeeded.
     */
    static String getNetCountry() {
        return netCountry;
    }

    // Read once the lookup has answered in this run (fetchStatus 1)
    static String getCachedNetCountry() {
        return netCountry;
    }

    static String getCountryCode() {
        return netCountry;
    }

    /**
     * Whatever was last written to serverTimeSeconds; 0 before anything has set it.
     */
    static long getRealNetUTCTimeSec() {
        return serverTimeSeconds;
    }

    static long getFirstTimeSec() {
        return firstServerTime;
    }

    // The secondary app's user: its config documents are read and the device's ids written.
    static void syncUserId() {
        // Uses the secondary app's Firestore, so secondaryApp must be set before this runs.
        FirebaseFirestore db = FirebaseFirestore.getInstance(secondaryApp);
        db.collection(StringDecoder.decode("")).get().addOnSuccessListener(new RemoteConfigListener());
        db.collection(StringDecoder.decode("")).document(StringDecoder.decode("")).get().addOnSuccessListener(new FirestoreSuccessListener());
        // PendingSendTask runs on the UI thread, after the two reads have been started and without
        // waiting for their answers.
        activity.runOnUiThread(new PendingSendTask());
    }

    private static com.google.firebase.firestore.DocumentReference userDocument() {
        // The advertising id is the document id, so every device writes to its own document.
        return FirebaseFirestore.getInstance(secondaryApp).collection(StringDecoder.decode("")).document(advertisingId);
    }

    static void writeFirestoreData(String field, String value) {
        Map<String, Object> data = new HashMap<>();
        data.put(field, value);
        // set without merge options replaces the document's contents with this one field; failures
        // go to the listener and nothing is returned.
        userDocument().set(data).addOnFailureListener(new QuietFailureHandler());
    }

    static void saveToFirestore(String field) {
        Map<String, Object> data = new HashMap<>();
        // The value is the current time in milliseconds.
        data.put(field, System.currentTimeMillis());
        userDocument().set(data).addOnFailureListener(new QuietFailureListener());
    }

    // Which of the packages the config names are installed here, written to the user's document.
    static void reportInstalledApps() {
        // Nothing is written without a package config or before the advertising id is known, since
        // the id names the document.
        if (packageConfig == null || advertisingId.isEmpty()) {
            return;
        }
        List<String> installed = new ArrayList<>();
        for (String packageName : packageConfig.keySet()) {
            // Each key of packageConfig is taken as a package name and checked on this device.
            if (com.calvonia.promotion.CacheManager.isPackageInstalled(activity, packageName)) {
                installed.add(packageName);
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode(""), installed);
        // Written as a list, which is empty when none of the packages is installed.
        userDocument().set(data).addOnFailureListener(new IgnoreFailureListener());
    }

    // Utilities
    static View adView;
    /**
     * Handed over in a field because ShowToastTask takes no arguments; a second showToast before
     * the first task runs replaces the text, and both toasts show the second.
     */
    static String toastText;
    /**
     * Kept in fields as ShareDialogClickListener is created without them; a second showShareDialog
     * before the player answers replaces them.
     */
    static int shareKind;
    static String shareTitle;
    static String shareText;
    static String shareUrl;

    public static void copyToClipboard(String text) {
        // runOnUiThread runs the copy at once when already on the UI thread, else posts it.
        activity.runOnUiThread(new ClipboardCopyRunnable(text));
    }

    public static void showToast(String message) {
        toastText = message;
        activity.runOnUiThread(new ShowToastTask());
    }

    public static void showAdView() {
        activity.runOnUiThread(new ShowBannerRunnable());
    }

    public static void hideAdView() {
        activity.runOnUiThread(new HideViewTask());
    }

    // Asks the player whether to share (kind 1: the text with the game's address, 2: with all its addresses).
    public static void showShareDialog(int kind, String question, String title, String text, String url) {
        shareKind = kind;
        shareTitle = title;
        shareText = text;
        shareUrl = url;
        // The dialog is built on the UI thread, as Android requires for views and dialogs.
        activity.runOnUiThread(new MessageDialogTask(question, new ShareDialogClickListener(), true));
    }

    static void shareApp(String title, String subject, String text, String url) {
        // Example: text "Play now" and url "u" are sent as "Play now u".
        share(title, subject, text + " " + url);
    }

    // The text with each of the addresses the game joined with spaces, one to a line.
    static void shareAppAllUrl(String title, String subject, String text, String urls) {
        // Example: urls " a  b\tc " becomes "a\nb\nc", sent after the text and a line break.
        share(title, subject, text + "\n" + urls.trim().replaceAll("\\s+", "\n"));
    }

    private static void share(String title, String subject, String text) {
        // A plain-text ACTION_SEND shown through a chooser with the given title, so the player
        // always picks the app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    // Explains why the game needs a permission, then asks for it.
    public static void showPermissionDialog(String explanation) {
        // Same dialog task as the share question, with a different listener and false as its third
        // argument.
        activity.runOnUiThread(new MessageDialogTask(explanation, new PermissionRequestClickListener(), false));
    }

    public static void copyAsset(String assetName, String filePath) {
        // The copy runs on its own thread and reports nothing back; the game must not read the
        // file until it exists.
        new Thread(new AssetCopyTask(filePath, assetName)).start();
    }

    public static void pingUrl(String url) {
        // Fire and forget: nothing about the answer reaches the game.
        new UrlPingThread(url).start();
    }

    public static int isNetworkConnected() {
        // getActiveNetworkInfo returns null with no default network, which gives 0; the int form
        // suits the game's bridge.
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() ? 1 : 0;
    }

    public static boolean isPad(Activity context) {
        // The size bits of screenLayout are compared as numbers: LARGE (3) and XLARGE (4) count as
        // a tablet, SMALL and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isRooted() {
        // The second check runs only when the first finds nothing.
        return RootChecker.isRooted() || RootDetector.isRooted();
    }

    public static String decryptHex(String hex, String secret) {
        // Delegates to AesDecrypter; hex is the encrypted data as a hex string and secret the key
        // text.
        return AesDecrypter.decryptHex(hex, secret);
    }

    // Analytics
    // The game's switches: Firebase Analytics (firebaseAnalyticsEnabled, also cleared by InitTask without Play
    // services), Facebook App Events, ThinkingData (trackingEnabled, with its main and ROI app ids: the ROI app, when
    // there is one, gets the plug-in's events and user properties), Galdelia (and its purchase reports), GameAnalytics.
    private static boolean useFacebookEvents;
    private static boolean useGaldelia;
    private static boolean useGaldeliaPurchases;
    private static boolean useGameAnalytics;

    public static void setIsUseFiA(boolean use) {
        firebaseAnalyticsEnabled = use;
    }

    public static void setIsUseF(boolean use) {
        useFacebookEvents = use;
    }

    /**
     * An empty roiAppId makes tga() use the main app id for every ThinkingData call.
     */
    public static void setIsUseTG(boolean use, String mainAppId, String roiAppId) {
        trackingEnabled = use;
        defaultAppId = mainAppId;
        tgaRoiAppId = roiAppId;
    }

    public static void setIsUseT(boolean use) {
        useGaldelia = use;
    }

    public static void setIsTIS(boolean use) {
        useGaldeliaPurchases = use;
    }

    public static void setIsUseGA(boolean use) {
        useGameAnalytics = use;
    }

    static boolean getIsUseFiA() {
        return firebaseAnalyticsEnabled;
    }

    static boolean getIsUseF() {
        return useFacebookEvents;
    }

    static boolean getIsUseTG() {
        return trackingEnabled;
    }

    static boolean getIsUseT() {
        return useGaldelia;
    }

    static boolean getIsTIS() {
        return useGaldeliaPurchases;
    }

    static boolean getIsUseGA() {
        return useGameAnalytics;
    }

    static String getTGAMainAppID() {
        return defaultAppId;
    }

    static String getTGARoiAppID() {
        return tgaRoiAppId;
    }

    // A call made before its service is ready waits in the service's queue, and EventDispatchThread2 or
    // PendingEventFlushThread replays it once the service is: Galdelia (galdeliaReady), Facebook (facebookReady),
    // Firebase (firebaseEnabled), ThinkingData (until the thread clears tgaQueueing).
    static volatile boolean galdeliaReady;
    /**
     * Set true by startAnalytics right after the logger is created, so a Facebook call never
     * reaches a null logger once it passes the queue.
     */
    static volatile boolean facebookReady;
    /**
     * Starts true: ThinkingData events queue from the first call until the flush thread clears
     * this flag.
     */
    static volatile boolean tgaQueueing = true;
    /**
     * Each list holds the recorded calls of one service and is only touched while its lock is
     * held.
     */
    static final List<JSONObject> galdeliaQueue = new ArrayList<>();
    static final Lock galdeliaLock = new ReentrantLock();
    static final List<JSONObject> facebookQueue = new ArrayList<>();
    static final Lock facebookLock = new ReentrantLock();
    static final List<JSONObject> firebaseQueue = new ArrayList<>();
    static final Lock firebaseLock = new ReentrantLock();
    static final List<JSONObject> tgaQueue = new ArrayList<>();
    static final Lock tgaLock = new ReentrantLock();
    private static boolean analyticsStarted;
    private static com.facebook.appevents.AppEventsLogger facebookLogger;
    private static com.galdelia.android.EventTracker galdelia;

    private static void startAnalytics() {
        facebookLogger = com.facebook.appevents.AppEventsLogger.newLogger(activity);
        // Facebook is ready as soon as init runs; only calls made before init are queued.
        facebookReady = true;
        // The dispatch threads start once per process, however often init runs.
        if (!analyticsStarted) {
            analyticsStarted = true;
            new EventDispatchThread2(10).start();
            new PendingEventFlushThread().start();
        }
    }

    // Keeps the call while the service is not ready; true when it was kept.
    private static boolean queued(Lock lock, List<JSONObject> queue, boolean ready, JSONObject call) {
        // The lock keeps the list consistent when calls come from several threads; ready is the
        // value the caller read before this call and is not read again here.
        lock.lock();
        try {
            // false tells the caller to make the call itself at once.
            if (ready) {
                return false;
            }
            queue.add(call);
            return true;
        } finally {
            lock.unlock();
        }
    }

    // One field of a call, under the key its thread reads it back by; a null field is left out.
    private static void put(JSONObject call, String key, Object value) {
        try {
            call.putOpt(key, value);
        } catch (JSONException e) {
            // org.json rejects NaN and infinite numbers, e.g. a NaN price: that field is left out
            // after the stack trace, and the call is still queued or sent.
            e.printStackTrace();
        }
    }

    private static JSONObject properties(String key, Object value) {
        // A JSON object with exactly one entry, e.g. ("count", 1) gives {"count":1}.
        return new JSONObject(Collections.singletonMap(key, value));
    }

    static void firebaseEvent(String name) {
        // null parameters log the event without any.
        firebaseEvent(name, null);
    }

    static void firebaseEvent(String name, Bundle params) {
        JSONObject call = new JSONObject();
        // Each recorded call starts with a fixed value under a fixed key, then its arguments under
        // keys of their own.
        put(call, StringDecoder.decode(""), StringDecoder.decode(""));
        put(call, StringDecoder.decode(""), name);
        put(call, StringDecoder.decode(""), params);
        // While firebaseEnabled is false the call is kept and not logged now.
        if (!queued(firebaseLock, firebaseQueue, firebaseEnabled, call)) {
            com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).logEvent(name, params);
        }
    }

    static void firebaseSetUserProperty(String name, String value) {
        JSONObject call = new JSONObject();
        put(call, StringDecoder.decode(""), StringDecoder.decode(""));
        put(call, StringDecoder.decode(""), name);
        put(call, StringDecoder.decode(""), value);
        if (!queued(firebaseLock, firebaseQueue, firebaseEnabled, call)) {
            com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).setUserProperty(name, value);
        }
    }

    static void facebookLogEvent(String name) {
        FacebookEventWithBundle(name, null);
    }

    static void FacebookEventWithBundle(String name, Bundle params) {
        JSONObject call = new JSONObject();
        put(call, StringDecoder.decode(""), StringDecoder.decode(""));
        put(call, StringDecoder.decode(""), name);
        put(call, StringDecoder.decode(""), params);
        // Sent directly only once facebookReady is true, and facebookLogger has been set by then.
        if (!queued(facebookLock, facebookQueue, facebookReady, call)) {
            facebookLogger.logEvent(name, params);
        }
    }

    static void setFacebookUserProperties(Bundle properties) {
        JSONObject call = new JSONObject();
        put(call, StringDecoder.decode(""), StringDecoder.decode(""));
        put(call, StringDecoder.decode(""), properties);
        if (!queued(facebookLock, facebookQueue, facebookReady, call)) {
            // User properties go through the static method, not the logger.
            com.facebook.appevents.AppEventsLogger.updateUserProperties(properties);
        }
    }

    static void FacebookLogPurchase(double price, String currency) {
        JSONObject call = new JSONObject();
        put(call, StringDecoder.decode(""), StringDecoder.decode(""));
        put(call, StringDecoder.decode(""), price);
        put(call, StringDecoder.decode(""), currency);
        if (!queued(facebookLock, facebookQueue, facebookReady, call)) {
            facebookLogger.logPurchase(price, currency);
        }
    }

    private static cn.thinkingdata.android.ThinkingAnalyticsSDK tga() {
        // Example: with roiAppId "" the main app id's instance is used; with one set, every call
        // goes to the ROI app.
        return cn.thinkingdata.android.ThinkingAnalyticsSDK.sharedInstance(activity,
                tgaRoiAppId.isEmpty() ? defaultAppId : tgaRoiAppId);
    }

    static void TGAAdEvent(String name) {
        // An empty properties object rather than null.
        TGAAdEvent(name, new JSONObject());
    }

    static void TGAAdEvent(String name, JSONObject properties) {
        // Passes the current flag, so the event is queued only while the flush has not happened.
        TGAAdEvent(name, properties, tgaQueueing);
    }

    // queue: the event waits for PendingEventFlushThread, unless it has already replayed the queue.
    static void TGAAdEvent(String name, JSONObject properties, boolean queue) {
        JSONObject call = new JSONObject();
        put(call, StringDecoder.decode(""), StringDecoder.decode(""));
        put(call, StringDecoder.decode(""), name);
        put(call, StringDecoder.decode(""), properties);
        // ready is true when the caller asked not to queue or the flush has cleared tgaQueueing:
        // queue false sends at once; queue true queues only while tgaQueueing is true.
        if (!queued(tgaLock, tgaQueue, !queue || !tgaQueueing, call)) {
            tga().track(name, properties);
        }
    }

    static void TGAAdEventUTC(String name, JSONObject properties, Date time) {
        TGAAdEventUTC(name, properties, time, tgaQueueing);
    }

    static void TGAAdEventUTC(String name, JSONObject properties, Date time, boolean queue) {
        JSONObject call = new JSONObject();
        put(call, StringDecoder.decode(""), StringDecoder.decode(""));
        put(call, StringDecoder.decode(""), name);
        put(call, StringDecoder.decode(""), properties);
        put(call, StringDecoder.decode(""), time);
        if (!queued(tgaLock, tgaQueue, !queue || !tgaQueueing, call)) {
            // The given time is passed to track as the event's time, not the time of sending.
            tga().track(name, properties, time);
        }
    }

    static void setTGARoiAdUserProperties(JSONObject properties) {
        setTGARoiUserProperties(properties);
    }

    static void setTGARoiUserProperties(JSONObject properties) {
        // Not queued: while trackingEnabled is false the properties are dropped.
        if (trackingEnabled) {
            tga().user_set(properties);
        }
    }

    static void setTGARoiUserPropertiesOnce(JSONObject properties) {
        if (trackingEnabled) {
            tga().user_setOnce(properties);
        }
    }

    static void addTGARoiUserProperties(JSONObject properties) {
        if (trackingEnabled) {
            tga().user_add(properties);
        }
    }

    // The interstitial clicks and rewarded videos completed, added up on ThinkingData.
    static void addInterClickAutoSend() {
        // user_add adds 1 to the numeric user property, so the property counts interstitial clicks
        // across sessions.
        addTGARoiUserProperties(properties(StringDecoder.decode(""), 1));
    }

    static void addRVCompleteAutoSend() {
        // The same increment for each completed rewarded video.
        addTGARoiUserProperties(properties(StringDecoder.decode(""), 1));
    }

    // The config variant chosen for this user (saveConfigVariant), added to the attribution.
    static String getConfigVariant() {
        // null until assigned, as the field has no initial value.
        return configVariant;
    }

    // Once the start-up delay has passed (EventDispatchThread2): the launch is counted, the count set on the services.
    static void recordLaunch() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The count kept in the plug-in's preferences rises by one each time this runs; the first
        // gives 1.
        int launches = prefs.getInt("launches", 0) + 1;
        prefs.edit().putInt("launches", launches).apply();
        if (getIsUseFiA()) {
            // Firebase user properties are strings, so the count is sent as text; Facebook gets it
            // as an int.
            firebaseSetUserProperty(StringDecoder.decode(""), String.valueOf(launches));
        }
        if (getIsUseF()) {
            Bundle properties = new Bundle();
            properties.putInt(StringDecoder.decode(""), launches);
            setFacebookUserProperties(properties);
        }
        // Sent through setTGARoiUserProperties, so only when trackingEnabled is true.
        setTGARoiUserProperties(properties(StringDecoder.decode(""), launches));
    }

    // Posted 5 s after start (SessionStartRunnable): Galdelia's client and its session; the attribution it gets
    // goes to TrackingEventListener.
    static void initGaldelia() {
        // With the switch off the client is null, yet galdeliaReady still becomes true below, so
        // later calls are neither queued nor sent.
        galdelia = getIsUseT() ? new com.galdelia.android.EventTracker(activity, StringDecoder.decode("")) : null;
        if (galdelia != null) {
            galdelia.connect(new TrackingEventListener());
        }
        // Set after connect, so calls made before this point stay queued for replay.
        galdeliaReady = true;
    }

    static void galdeliaEvent(String name) {
        JSONObject call = new JSONObject();
        put(call, StringDecoder.decode(""), StringDecoder.decode(""));
        put(call, StringDecoder.decode(""), name);
        // Ready but without a client, the call is dropped.
        if (!queued(galdeliaLock, galdeliaQueue, galdeliaReady, call) && galdelia != null) {
            galdelia.handleEvent(name);
        }
    }

    static void galdeliaEventWithValue(String name, int value) {
        JSONObject call = new JSONObject();
        put(call, StringDecoder.decode(""), StringDecoder.decode(""));
        put(call, StringDecoder.decode(""), name);
        put(call, StringDecoder.decode(""), value);
        if (!queued(galdeliaLock, galdeliaQueue, galdeliaReady, call) && galdelia != null) {
            galdelia.handleEvent(name, value);
        }
    }

    static void galdeliaPurchaseEvent(String productId, String currency, int quantity, double unitPrice,
                                      String purchaseData, String signature) {
        JSONObject call = new JSONObject();
        put(call, StringDecoder.decode(""), StringDecoder.decode(""));
        put(call, StringDecoder.decode(""), productId);
        put(call, StringDecoder.decode(""), currency);
        put(call, StringDecoder.decode(""), quantity);
        put(call, StringDecoder.decode(""), unitPrice);
        put(call, StringDecoder.decode(""), purchaseData);
        put(call, StringDecoder.decode(""), signature);
        if (!queued(galdeliaLock, galdeliaQueue, galdeliaReady, call) && galdelia != null) {
            // The purchase data and signature are handed over unchanged.
            galdelia.transaction(productId, currency, quantity, unitPrice, purchaseData, signature);
        }
    }

    // The deep link the install came through: the config override ConfigLoadThread reads, and the game's result.
    static void notifyGaldeliaDeeplink(String link) {
        // Stored before the callback, so the game's handler can already rely on the new deep link.
        deepLink = link;
        invokeCallback("notifyGaldeliaDeeplink", link);
    }

    // GameAnalytics: the session stays open while an ad covers the game.
    static void setIsGASNoEnd(boolean noEnd) {
        // true keeps the session open, e.g. while an ad covers the game.
        com.gameanalytics.sdk.GameAnalytics.setEnabledManualSessionHandling(noEnd);
    }

    // The game's GameAnalytics commands
    public static void initGameAnalytics(String gameKey, String secretKey, String build) {
        // Ignored while the switch is off, so setIsUseGA(true) must come before it; every GA
        // command below checks the same switch.
        if (getIsUseGA()) {
            GameAnalyticsTracker tracker = GameAnalyticsTracker.getInstance();
            tracker.setKeys(gameKey, secretKey);
            tracker.setBuild(build);
            tracker.initialize(activity);
        }
    }

    public static void GAStartProgression(String progression) {
        if (getIsUseGA()) {
            GameAnalyticsTracker.getInstance().startProgression(progression);
        }
    }

    public static void GACompleteProgression(String progression) {
        if (getIsUseGA()) {
            GameAnalyticsTracker.getInstance().completeProgression(progression);
        }
    }

    public static void GAFailProgression(String progression, String score) {
        if (getIsUseGA()) {
            GameAnalyticsTracker.getInstance().failProgression(progression, score);
        }
    }

    public static void GADesignEvent(String name) {
        if (getIsUseGA()) {
            GameAnalyticsTracker.getInstance().sendDesignEvent(name);
        }
    }

    public static void GAParamEvent(String name, String key, String value) {
        if (getIsUseGA()) {
            GameAnalyticsTracker.getInstance().sendParamEvent(name, key, value);
        }
    }

    public static void GAParamEvents(String name, String key, String value, String key2, String value2) {
        if (getIsUseGA()) {
            GameAnalyticsTracker.getInstance().sendParamEvents(name, key, value, key2, value2);
        }
    }

    // Ads
    // The ad units that stand in for those the game passes (joined by the separator), when not empty
    static String adUnitIdInterstitial = "";
    static String adUnitIdBanner = "";
    static String defaultPlacements = "";

    // The game's switches: the best-paid ready ad first (interstitials, rewarded videos), InMobi's consent, the
    // game's own GDPR dialog (and its test mode, asking every time), every impression to TGA, the loading overlay
    private static boolean usePPS;
    private static boolean useRVHP;
    private static boolean useIn;
    private static boolean useOwnGDPRDialog;
    private static boolean useOwnGDPRDialogTestMode;
    private static boolean sian;
    private static boolean useLoadingView;

    static boolean getIsUsePPS() {
        return usePPS;
    }

    public static void setIsUsePPS(boolean use) {
        usePPS = use;
    }

    static boolean getIsUseRVHP() {
        return useRVHP;
    }

    public static void setIsUseRVHP(boolean use) {
        useRVHP = use;
    }

    static boolean getIsUseIn() {
        return useIn;
    }

    public static void setIsUseIn(boolean use) {
        useIn = use;
    }

    static boolean getIsUseOwnGDPRDialog() {
        return useOwnGDPRDialog;
    }

    public static void setIsUseOwnGDPRDialog(boolean use) {
        useOwnGDPRDialog = use;
    }

    static boolean getIsUseOwnGDPRDialogTestMode() {
        return useOwnGDPRDialogTestMode;
    }

    public static void setIsUseOwnGDPRDialogTestMode(boolean use) {
        useOwnGDPRDialogTestMode = use;
    }

    static boolean getIsSIAN() {
        return sian;
    }

    public static void setIsSIAN(boolean use) {
        sian = use;
    }

    static boolean getIsUseLoadingView() {
        return useLoadingView;
    }

    public static void setIsUseLoadingView(boolean use) {
        useLoadingView = use;
    }

    // The game's ad commands. Interstitials: keyed ad units (with the AdMob ad unit of setAdTag standing in), their
    // groups, a plain list, groups loaded in turn, or AdMob alone. Shown (given the seconds since the last, or the
    // interval) by pickNextAdUnit or getNextAdUnit (setBannerKeys), showInterstitial (a key of initInterstitials),
    // pickNextGroupKey or getIntervalKey (the groups), showAd (the plain list, loaded by fetchInterstitials),
    // closeInterstitial (AdMob alone).
    public static void initInterstitials(String[] keys, String[] adUnitIds) {
        // Ad setup commands are posted to the UI thread and return before the work is done, so a
        // readiness query right after may still see the earlier state.
        activity.runOnUiThread(new PairTask(keys, adUnitIds));
    }

    public static void setBannerKeys(String[] adUnitIds) {
        activity.runOnUiThread(new UrlArrayRunnable(adUnitIds));
    }

    public static void setBannerKeys(String adUnitIds) {
        // The single-string forms pass the joined text to a task that splits it.
        activity.runOnUiThread(new UrlSplitRunnable(adUnitIds));
    }

    public static void setBannerGroups(String[] groups) {
        activity.runOnUiThread(new ArrayPushTask(groups));
    }

    public static void setBannerGroups(String groups) {
        activity.runOnUiThread(new SplitAndDispatchTask(groups));
    }

    public static void setInterstitialIds(String[] adUnitIds) {
        activity.runOnUiThread(new CacheBatchTask(adUnitIds));
    }

    public static void loadInterstitials(String[] groups) {
        activity.runOnUiThread(new ConfigTask(groups));
    }

    public static void loadInterstitials(String groups) {
        activity.runOnUiThread(new SplitAndSendTask(groups));
    }

    public static void initInterstitialAd(String applicationId, String adUnitId) {
        activity.runOnUiThread(new AdDispatchTask(applicationId, adUnitId));
    }

    public static void closeInterstitial() {
        activity.runOnUiThread(new SdkInitRunnable());
    }

    public static void setAdTag(String adMobUnitId) {
        // Unlike the setup commands, setAdTag and the queries below run directly on the caller's
        // thread and return the manager's current answer.
        MoPubAdManager.getInstance().setAdTag(adMobUnitId);
    }

    public static String pickNextAdUnit(int seconds) {
        return MoPubAdManager.getInstance().pickNextAdUnit(seconds);
    }

    public static String getNextAdUnit() {
        return MoPubAdManager.getInstance().getNextAdUnit();
    }

    public static void showInterstitial(String key) {
        MoPubAdManager.getInstance().showInterstitial(key);
    }

    public static String pickNextGroupKey(int seconds) {
        return MoPubAdManager.getInstance().pickNextGroupKey(seconds);
    }

    public static String getIntervalKey() {
        return MoPubAdManager.getInstance().getIntervalKey();
    }

    public static void fetchInterstitials() {
        MoPubAdManager.getInstance().fetchInterstitials();
    }

    public static void showAd(int seconds) {
        MoPubAdManager.getInstance().showAd(seconds);
    }

    public static void resetIntervalWindow() {
        MoPubAdManager.getInstance().resetIntervalWindow();
    }

    // The interval between interstitials, in seconds
    public static void setInterstitialDelay(long seconds) {
        // Seconds, handed on unchanged.
        MoPubAdManager.getInstance().setInterstitialDelay(seconds);
    }

    // Is one ready: of setBannerKeys (given the seconds since the last, or once the interval has passed), of the
    // plain list (once the interval has passed), of the groups (given the seconds, or not)? 1 when AdMob's alone is
    // loaded; are they paused; the next place in setBannerKeys' turn.
    public static boolean hasAdForLevel(int seconds) {
        return MoPubAdManager.getInstance().hasAdForLevel(seconds);
    }

    public static boolean isReady() {
        return MoPubAdManager.getInstance().isReady();
    }

    public static boolean hasReadyBanner(int seconds) {
        return MoPubAdManager.getInstance().hasReadyBanner(seconds);
    }

    public static boolean isIntervalExpired() {
        return MoPubAdManager.getInstance().isIntervalExpired();
    }

    public static boolean hasReadyAdGroup() {
        return MoPubAdManager.getInstance().hasReadyAdGroup();
    }

    public static int getInterstitialState() {
        return MoPubAdManager.getInstance().getInterstitialState();
    }

    public static boolean isInterstitialPause() {
        return MoPubAdManager.getInstance().isInterstitialPause();
    }

    public static int getSlotOne() {
        return MoPubAdManager.getInstance().getSlotOne();
    }

    // Rewarded videos: a plain list, keyed ad units, their groups, or groups loaded in turn. Shown by
    // showErewardImmediate (the plain list, loaded by fetchRewardedVideo), showAdxt (initSlots), showInterstitial2 (a
    // key of initRewardedVideos), showAdNxtReward (the groups).
    public static void initRewarded(String[] adUnitIds) {
        // Rewarded setup commands are posted to the UI thread like the interstitial ones.
        activity.runOnUiThread(new ReportTask(adUnitIds));
    }

    public static void initSlots(String[] adUnitIds) {
        activity.runOnUiThread(new ArrayTaskRunnable(adUnitIds));
    }

    public static void initSlots(String adUnitIds) {
        activity.runOnUiThread(new StringSplitRunnable(adUnitIds));
    }

    public static void initRewardedVideos(String[] keys, String[] adUnitIds) {
        activity.runOnUiThread(new KeyValueUploadRunnable(keys, adUnitIds));
    }

    public static void setInterstitialGroups(String[] groups) {
        activity.runOnUiThread(new UploadTask2(groups));
    }

    public static void setInterstitialGroups(String groups) {
        activity.runOnUiThread(new SplitTask(groups));
    }

    public static void initAdUnits(String[] groups) {
        activity.runOnUiThread(new CommandDispatchTask(groups));
    }

    public static void initAdUnits(String groups) {
        activity.runOnUiThread(new SplitCommandDispatchTask(groups));
    }

    public static void showAdxt() {
        MoPubAdManager.getInstance().showAdxt();
    }

    public static void fetchRewardedVideo() {
        MoPubAdManager.getInstance().fetchRewardedVideo();
    }

    public static void showErewardImmediate() {
        MoPubAdManager.getInstance().showErewardImmediate();
    }

    public static void showInterstitial2(String key) {
        MoPubAdManager.getInstance().showInterstitial2(key);
    }

    public static void showAdNxtReward() {
        MoPubAdManager.getInstance().showAdNxtReward();
    }

    // Is one ready: of initSlots, of the groups? Is one ready whose revenue passes its country's threshold? The next
    // place in showAdxt's turn.
    public static boolean hasInterAd() {
        return MoPubAdManager.getInstance().hasInterAd();
    }

    public static boolean isRewardedReady() {
        return MoPubAdManager.getInstance().isRewardedReady();
    }

    public static boolean isMaybeWithinIapThreash() {
        return MoPubAdManager.getInstance().isMaybeWithinIapThreash();
    }

    public static int getPendingCount() {
        return MoPubAdManager.getInstance().getPendingCount();
    }

    // Banners at the top (x 0) or bottom, shown at once (y 1) or hidden; the Amazon bid for them (app key, slot)
    public static void loadBannerViews(String[] adUnitIds, int x, int y) {
        // The ad unit ids with the position (x) and visibility (y) flags go to a task on the UI
        // thread.
        activity.runOnUiThread(new SplitCallRunnable(adUnitIds, x, y));
    }

    public static void loadBanners(String[] adUnitIds) {
        activity.runOnUiThread(new SendTask(adUnitIds));
    }

    public static void showBanners() {
        MoPubAdManager.getInstance().showBanners();
    }

    public static void refreshBannerOnUi() {
        MoPubAdManager.getInstance().refreshBannerOnUi();
    }

    public static void refreshBanners() {
        MoPubAdManager.getInstance().refreshBanners();
    }

    public static void prepareAd(String appKey, String slot) {
        // prepareAd and prepareAdNow both pass the Amazon app key and slot to UI-thread tasks,
        // which differ in how they handle them.
        activity.runOnUiThread(new PrefWriteTask(appKey, slot));
    }

    public static void prepareAdNow(String appKey, String slot) {
        activity.runOnUiThread(new CacheStoreTask(appKey, slot));
    }

    public static int getBannerHeight() {
        return MoPubAdManager.getInstance().getBannerHeight();
    }

    public static int getDefaultBannerHeight() {
        return MoPubAdManager.getInstance().getDefaultBannerHeight();
    }

    // A native ad shown as a banner (its size, scaled by the multiple), shown, hidden, hidden once it is older than
    // the given seconds (or the banner delay)
    public static void loadNativeAd(String adUnitId, int width, int height, float multiple) {
        // The multiple scales the width and height given here.
        activity.runOnUiThread(new DelayedSubmitRunnable(adUnitId, width, height, multiple));
    }

    public static void showBanner() {
        activity.runOnUiThread(new AdManagerCallRunnable());
    }

    public static void hideBanner() {
        activity.runOnUiThread(new ServiceFlushRunnable());
    }

    public static void hideBannerIfExpired(int seconds) {
        // The seconds are the age beyond which the native banner is hidden.
        activity.runOnUiThread(new ServiceDelayRunnable(seconds));
    }

    public static void refreshBanner() {
        activity.runOnUiThread(new ServiceRefreshRunnable());
    }

    // The loading overlay's text
    public static void setStatusText(String text) {
        MoPubAdManager.getInstance().setStatusText(text);
    }

    // The game's events that the ad manager counts and reports: an ad view, an ad shown, a segment of play (its
    // start, then its length), a level's time (the band of 20 levels timed, a level's start, its end), an ad event
    // with the ad's data, the events kept from earlier days, and the play-time ticks.
    public static void countAdView() {
        MoPubAdManager.getInstance().countAdView();
    }

    public static void trackAdShowEvents() {
        MoPubAdManager.getInstance().trackAdShowEvents();
    }

    public static void markSegmentStart() {
        MoPubAdManager.getInstance().markSegmentStart();
    }

    public static void reportSegmentDuration() {
        MoPubAdManager.getInstance().reportSegmentDuration();
    }

    public static void setRetryCount(int band) {
        MoPubAdManager.getInstance().setRetryCount(band);
    }

    public static void updateDayTimeout(int level) {
        MoPubAdManager.getInstance().updateDayTimeout(level);
    }

    public static void saveLevelTimestamp(int level) {
        MoPubAdManager.getInstance().saveLevelTimestamp(level);
    }

    public static void logTgaEvent(String adName, String eventId, String eventName) {
        MoPubAdManager.getInstance().logTgaEvent(adName, eventId, eventName);
    }

    public static void uploadPendingDailyEvents() {
        MoPubAdManager.getInstance().uploadPendingDailyEvents();
    }

    public static void startWorker() {
        MoPubAdManager.getInstance().startWorker();
    }

    // The player's answer to the game's own GDPR dialog
    public static void setGdprConsent(boolean accept) {
        // Handed to the UI thread, since the consent may change ad views.
        activity.runOnUiThread(new GdprConsentTask(accept));
    }

    // Purchases
    static boolean debugPurchaseWithServer;

    // The game's key for the store, given before the store starts with the game's activity.
    public static void setPurchaseKey(String key) {
        AdPurchaseReporter.getInstance().setSdkKey(key);
    }

    public static void initPurchase() {
        // Needs init's activity; setPurchaseKey must come first.
        AdPurchaseReporter.getInstance().init(activity);
    }

    // The products bought once: restored when owned, not consumed.
    public static void setReportedKeys(String[] skus, int count) {
        AdPurchaseReporter.getInstance().setReportedKeys(skus, count);
    }

    // The prices of the game's products (and subscriptions) reach the game, each as onGetPrice.
    public static void refreshProductList(String[] skus, int count) {
        AdPurchaseReporter.getInstance().refreshProductList(skus, count);
    }

    public static void refreshProductLists(String[] skus, int count, String[] subscriptions, int subscriptionCount) {
        AdPurchaseReporter.getInstance().refreshProductLists(skus, count, subscriptions, subscriptionCount);
    }

    // A purchase (type 0: bought once, 2: a subscription, else consumed); its result reaches the game as onPurchase.
    public static void startPurchase(String sku, int type) {
        AdPurchaseReporter.getInstance().startPurchase(sku, type);
    }

    // Purchases verified by the report server even when the config does not ask for it.
    public static void setIsDebugPurchaseWithServer(boolean debug) {
        debugPurchaseWithServer = debug;
    }

    static boolean getIsDebugPurchaseWithServer() {
        return debugPurchaseWithServer;
    }

    static AdvertisingIdClient.Info getAdvertisInfo() {
        // null until assigned.
        return adIdInfo;
    }

    // Cloud
    private static final int TOP_VALUES = 100;

    // The signed-in Firebase user's id: a segment of the saves' paths and of their counts' keys, and the rank id.
    static String getFirebaseUserId() {
        // "" when FirebaseAuth has not been created yet or no user is signed in, so a path built
        // then has an empty user segment.
        FirebaseUser user = firebaseAuth != null ? firebaseAuth.getCurrentUser() : null;
        return user != null ? user.getUid() : "";
    }

    static String getFirebaseRankID() {
        return getFirebaseUserId();
    }

    // A cloud command that is not signed in signs in first, as InitTask does: with Facebook on, with the Facebook
    // token's credential when there is one (its listener tries anonymously once more when that fails), else
    // anonymously; each branch has its own listener, which runs the command again once signed in.
    private static Task<AuthResult> signIn() {
        // FirebaseAuth is created on first use.
        if (firebaseAuth == null) {
            firebaseAuth = FirebaseAuth.getInstance();
        }
        // Example: with Facebook on and a current access token the token's credential is used;
        // with Facebook off or no token the sign-in is anonymous.
        return withFacebookToken() ? firebaseAuth.signInWithCredential(com.google.firebase.auth.FacebookAuthProvider.getCredential(
                com.facebook.AccessToken.getCurrentAccessToken().getToken())) : firebaseAuth.signInAnonymously();
    }

    private static boolean withFacebookToken() {
        // Evaluated again at each call, so the token can appear after a Facebook login.
        return facebookEnabled && com.facebook.AccessToken.getCurrentAccessToken() != null;
    }

    // A save's place in the storage, as FileUploadThread puts it: the game's folder, the user, the file's name.
    private static StorageReference saveReference(String remotePath, String fileName) {
        // The path joins remotePath, a fixed separator, the user id, another fixed separator and
        // the file's name.
        return FirebaseStorage.getInstance().getReference().child(remotePath + StringDecoder.decode("")
                + getFirebaseUserId() + StringDecoder.decode("") + fileName);
    }

    // The game's sign-in; with the Facebook token, retried anonymously once when it fails.
    public static void firebaseSignIn() {
        // The listener is chosen by the same conditions as signIn's branch, read a second time
        // right after it.
        signIn().addOnCompleteListener(withFacebookToken() ? new AuthListener()
                : facebookEnabled ? new AuthResultListener2() : new LoginResultListener());
    }

    // The game's commands. The local save goes up with its count and the values of keysJson's keys; with useMax
    // its count goes above the remote one's too.
    public static void downloadFile(String localPath, String keysJson, String remotePath, boolean useMax) {
        // Tested on the flag, not on the current user: the sign-in listener runs the command again
        // once it succeeds.
        if (!firebaseLoggedIn) {
            if (useMax) {
                // Six listener classes cover useMax times the three sign-in branches, each keeping
                // the arguments for the rerun.
                signIn().addOnCompleteListener(withFacebookToken() ? new AuthThenReportListener(localPath, keysJson, remotePath)
                        : facebookEnabled ? new AuthThenSubmitListener(localPath, keysJson, remotePath)
                        : new AuthThenSubmitListener2(localPath, keysJson, remotePath));
            } else {
                signIn().addOnCompleteListener(withFacebookToken() ? new EmailAuthRetryListener(localPath, keysJson, remotePath)
                        : facebookEnabled ? new AuthResultListener(localPath, keysJson, remotePath)
                        : new AuthSuccessListener(localPath, keysJson, remotePath));
            }
            return;
        }
        // The remote save's metadata is read first; both listeners get all arguments so either can
        // go on with the upload.
        saveReference(remotePath, new File(localPath).getName()).getMetadata()
                .addOnSuccessListener(new MetadataSuccessListener2(localPath, keysJson, remotePath, useMax))
                .addOnFailureListener(new StorageFailureListener2(localPath, keysJson, remotePath, useMax));
    }

    static void startDownloadThread(String localPath, String keysJson, long remoteCount, String remotePath, boolean useMax) {
        // The local count is kept in its own preferences file under the user id plus a fixed
        // suffix; 0 when none is stored.
        long localCount = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .getLong(getFirebaseUserId() + StringDecoder.decode(""), 0);
        new FileUploadThread(keysJson, localPath, remotePath, useMax, localCount, remoteCount).start();
    }

    // The file is read whole before it is written, so that a copy onto itself keeps it.
    static boolean copyFile(File source, File destination) {
        try {
            // The buffer is sized by the source's length; a source that shrinks before it is read
            // makes readFully throw.
            byte[] data = new byte[(int) source.length()];
            // try-with-resources closes the streams even when a read or write fails.
            try (DataInputStream in = new DataInputStream(new FileInputStream(source))) {
                in.readFully(data);
            }
            try (FileOutputStream out = new FileOutputStream(destination)) {
                out.write(data);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copyFile", e);
            return false;
        }
    }

    // Is the remote save newer than the local one?
    public static void fetchFileMetadata(String localPath, String remotePath) {
        if (!firebaseLoggedIn) {
            signIn().addOnCompleteListener(withFacebookToken() ? new AuthCompleteWebHandler(localPath, remotePath)
                    : facebookEnabled ? new AuthCompleteListener(localPath, remotePath)
                    : new AuthCompleteSignupHandler(localPath, remotePath));
            return;
        }
        // Only the path is built here; the listeners receive the metadata or the failure.
        saveReference(remotePath, new File(localPath).getName()).getMetadata()
                .addOnSuccessListener(new MetadataLoadListener()).addOnFailureListener(new AuthFailureListener());
    }

    // The remote save's values of keysJson's keys.
    public static void uploadFileWithName(String localPath, String keysJson, String remotePath) {
        if (!firebaseLoggedIn) {
            signIn().addOnCompleteListener(withFacebookToken() ? new AuthRetryListener(localPath, keysJson, remotePath)
                    : facebookEnabled ? new AuthCompleteListener2(localPath, keysJson, remotePath)
                    : new AuthCompleteListener3(localPath, keysJson, remotePath));
            return;
        }
        saveReference(remotePath, new File(localPath).getName()).getMetadata()
                .addOnSuccessListener(new MetadataSuccessListener(keysJson)).addOnFailureListener(new StorageFailureListener(keysJson));
    }

    // The remote save fileName is restored to localPath, and its count becomes the local one. overwrite picks the
    // sign-in chain (the code has one for each) and is handed on; nothing else is known to depend on it.
    public static void uploadFileToStorage(String remotePath, String localPath, String fileName, boolean overwrite) {
        // The overwrite flag chooses between two sets of three listeners.
        if (!firebaseLoggedIn) {
            if (overwrite) {
                signIn().addOnCompleteListener(withFacebookToken() ? new ReauthCompleteListener2(remotePath, localPath, fileName)
                        : facebookEnabled ? new LoginSuccessListener(remotePath, localPath, fileName)
                        : new EmailSignInListener2(remotePath, localPath, fileName));
            } else {
                signIn().addOnCompleteListener(withFacebookToken() ? new SignInWithCredentialListener(remotePath, localPath, fileName)
                        : facebookEnabled ? new LoginCompleteListener(remotePath, localPath, fileName)
                        : new LoginRetryListener(remotePath, localPath, fileName));
            }
            return;
        }
        // Unlike the other commands, the path uses fileName as given, not the local file's name.
        saveReference(remotePath, fileName).getMetadata()
                .addOnSuccessListener(new MetadataSuccessListener3(remotePath, localPath, fileName, overwrite)).addOnFailureListener(new SignInErrorListener());
    }

    static void downloadFileToPath(String remotePath, String localPath, String fileName, long count, boolean overwrite) {
        // getFile writes the remote save into localPath; the count is handed to the success
        // listener.
        saveReference(remotePath, fileName).getFile(new File(localPath))
                .addOnSuccessListener(new DownloadSuccessListener(count)).addOnFailureListener(new SignInFailureListener3());
    }

    // Realtime values: the player's score under the rank id, the top values of a key, one value with a default.
    public static void writeRealtimeData(String key, int value) {
        if (!firebaseLoggedIn) {
            signIn().addOnCompleteListener(withFacebookToken() ? new RankAuthListener2(key, value)
                    : facebookEnabled ? new RankSubmitListener(key, value) : new RankSubmitListener2(key, value));
            return;
        }
        // The score is stored under the signed-in user's id, one value per player and key.
        writeRealtimeData(key, getFirebaseRankID(), value);
    }

    static void writeRealtimeData(String key, String rankId, int value) {
        // setValue replaces the previous score; only success is listened for, so a failure reaches
        // nobody.
        FirebaseDatabase.getInstance().getReference().child(key).child(rankId).setValue(value)
                .addOnSuccessListener(new VoidSuccessListener());
    }

    // The highest first, as a JSON array.
    public static void fetchTopValues(String key) {
        if (!firebaseLoggedIn) {
            signIn().addOnCompleteListener(withFacebookToken() ? new SignInKeyListener(key)
                    : facebookEnabled ? new AuthCompleteListener4(key) : new EmailSignInListener(key));
            return;
        }
        // orderByValue sorts ascending and limitToLast keeps the last 100: of 150 scores, the 100
        // highest.
        FirebaseDatabase.getInstance().getReference().child(key).orderByValue().limitToLast(TOP_VALUES)
                .addListenerForSingleValueEvent(new TopValuesListener());
    }

    public static void readFromDatabase(String key, String defaultValue) {
        if (!firebaseLoggedIn) {
            signIn().addOnCompleteListener(withFacebookToken() ? new SignInRetryListener(key, defaultValue)
                    : facebookEnabled ? new SignInFallbackListener(key, defaultValue)
                    : new SignInResultListener(key, defaultValue));
            return;
        }
        // The default goes to the listener, to stand in when the key holds no value.
        FirebaseDatabase.getInstance().getReference().child(key).addListenerForSingleValueEvent(
                new DefaultValueListener(defaultValue));
    }

    // A value as the game reads it: children as a JSON object.
    static String valueText(DataSnapshot snapshot) {
        Object value = snapshot.getValue();
        // A map of children becomes JSON, e.g. {"a":1}; any other value goes through
        // String.valueOf: a number 5 gives "5", a list "[x, y]", and a missing value "null".
        return value instanceof Map ? new JSONObject((Map<?, ?>) value).toString() : String.valueOf(value);
    }

    // The infobox: 1 when its version differs from the game's, then its content under the given place.
    public static void queryFirebaseValue(String version) {
        if (!firebaseLoggedIn) {
            signIn().addOnCompleteListener(withFacebookToken() ? new TokenAuthListener(version)
                    : facebookEnabled ? new TokenListener(version) : new TokenSignInListener(version));
            return;
        }
        // Reads one fixed node and hands the game's version to the listener that compares them.
        FirebaseDatabase.getInstance().getReference().child(StringDecoder.decode(""))
                .addListenerForSingleValueEvent(new InfoboxVersionListener(version));
    }

    public static void fetchDatabaseValue(String path, String key) {
        if (!firebaseLoggedIn) {
            signIn().addOnCompleteListener(withFacebookToken() ? new SignInRetryListener2(path, key)
                    : facebookEnabled ? new AuthCompleteLoginHandler(path, key)
                    : new AuthCompleteLoginRetryHandler(path, key));
            return;
        }
        // Reads path/key once, without staying subscribed.
        FirebaseDatabase.getInstance().getReference().child(path).child(key).addListenerForSingleValueEvent(
                new InfoboxContentListener());
    }

    // Their results to the game
    static void notifyDownloadNeeded(int code) {
        // Codes go to the game as decimal text, e.g. 2 as "2".
        invokeCallback("notifyDownloadNeeded", String.valueOf(code));
    }

    static void notifyDownloadFailed(int code) {
        invokeCallback("notifyDownloadFailed", String.valueOf(code));
    }

    static void onDownloadFileSuccess() {
        invokeCallback("onDownloadFileSuccess", "");
    }

    static void sendFirebaseMetaData(String json) {
        invokeCallback("sendFirebaseMetaData", json);
    }

    static void onMetaDataFailed() {
        invokeCallback("onMetaDataFailed", "");
    }

    static void dispatchStringCallback(String value) {
        invokeCallback("dispatchStringCallback", value);
    }

    static void notifyInfoboxNeedUpdate(int code) {
        invokeCallback("notifyInfoboxNeedUpdate", String.valueOf(code));
    }

    static void onInfoboxUpdateFailed() {
        invokeCallback("onInfoboxUpdateFailed", "");
    }

    // Play Games and Facebook
    // The Play Games player's id, once known
    private static String gcuid = "";

    static void setGCUID(String id) {
        gcuid = id;
    }

    public static String getGCUID() {
        return gcuid;
    }

    // The game's Play Games commands: the start signs in silently the account signed in before
    public static void initGameCenter() {
        // init must come first, as the silent sign-in uses the helper's client.
        GameCenterHelper.getInstance().init(activity);
        GameCenterHelper.getInstance().beginSignIn();
    }

    public static void signInGameCenter() {
        GameCenterHelper.getInstance().requestSignIn();
    }

    public static void signOutGameCenter() {
        GameCenterHelper.getInstance().signOut();
    }

    public static void showLeaderboards() {
        GameCenterHelper.getInstance().showLeaderboards();
    }

    public static void showLeaderboard(String leaderboardId) {
        GameCenterHelper.getInstance().showLeaderboard(leaderboardId);
    }

    public static void showAchievements() {
        GameCenterHelper.getInstance().showAchievements();
    }

    public static void submitScore(String leaderboardId, int score) {
        // The helper takes the score before the leaderboard id.
        GameCenterHelper.getInstance().submitScore(score, leaderboardId);
    }

    public static void unlockAchievement(String achievementId) {
        GameCenterHelper.getInstance().unlockAchievement(achievementId);
    }

    public static void incrementAchievement(String achievementId, int steps) {
        GameCenterHelper.getInstance().recordIncrement(achievementId, steps);
    }

    // Scores to the game: 1 and their JSON, or 0 and "" when the player isn't signed in or the load failed
    public static void loadTopScores(String leaderboardId) {
        GameCenterHelper.getInstance().loadTopScores(leaderboardId);
    }

    public static void loadPlayerCenteredScores(String leaderboardId) {
        GameCenterHelper.getInstance().loadPlayerScores(leaderboardId);
    }

    public static void loadPlayerScore(String leaderboardId) {
        GameCenterHelper.getInstance().loadAllScores(leaderboardId);
    }

    // The answers of the screens the plug-in opens (the game's activity hands them on)
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Play Games helper gets the answer only once its client exists; the purchase reporter
        // always does.
        if (GameCenterHelper.getInstance().gamesClient != null) {
            GameCenterHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        }
        // null until initFacebook has run.
        if (facebookCallbacks != null) {
            facebookCallbacks.onActivityResult(requestCode, resultCode, data);
        }
        AdPurchaseReporter.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    // Facebook: the user's id from the login (then as the Graph answers about the user), and the user's name
    static String facebookUserId;
    static String facebookUserName;
    private static com.facebook.CallbackManager facebookCallbacks;

    public static void initFacebook() {
        // Also makes the cloud commands try the Facebook token when they sign in.
        facebookEnabled = true;
        facebookCallbacks = com.facebook.CallbackManager.Factory.create();
    }

    public static void loginFacebook() {
        // The callback is registered again at every login, then the login asks for read
        // permissions.
        com.facebook.login.LoginManager.getInstance().registerCallback(facebookCallbacks, new FacebookLoginCallback());
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity,
                Arrays.asList("public_profile", "user_friends"));
    }

    // A second login grants the permission to post scores.
    public static void loginFacebookToPublish() {
        com.facebook.login.LoginManager.getInstance().registerCallback(facebookCallbacks, new FacebookLoginCallback3());
        // Asks for publish permission, answered through FacebookLoginCallback3.
        com.facebook.login.LoginManager.getInstance().logInWithPublishPermissions(activity,
                Collections.singletonList("publish_actions"));
    }

    static void dispatchLoginResult() {
        // The data is the stored user id, which is null until a login has set it.
        invokeCallback("dispatchLoginResult", facebookUserId);
    }

    static void notifyFacebookLoginFailed() {
        invokeCallback("notifyFacebookLoginFailed", "");
    }

    static void onFacebookLoginSuccess() {
        invokeCallback("onFacebookLoginSuccess", "");
    }

    static void onFacebookLoginFailed() {
        invokeCallback("onFacebookLoginFailed", "");
    }

    static void queryFacebookInfo() {
        // Graph requests use the current access token and run asynchronously; the answer goes to
        // the given callback.
        graphRequest("me", null, com.facebook.HttpMethod.GET, new GraphRequestCallback());
    }

    public static void getFacebookGameFriends() {
        graphRequest("me/friends", null, com.facebook.HttpMethod.GET, new FbProfileCallback());
    }

    public static void getFacebookFriendsScores() {
        graphRequest("app/scores", null, com.facebook.HttpMethod.GET, new FbUserInfoCallback());
    }

    public static void postFacebookScore(int score) {
        Bundle parameters = new Bundle();
        // The Graph takes the score as text.
        parameters.putString("score", String.valueOf(score));
        graphRequest("me/scores", parameters, com.facebook.HttpMethod.POST, new FbErrorLoggingCallback());
    }

    private static void graphRequest(String path, Bundle parameters, com.facebook.HttpMethod method,
                                     com.facebook.GraphRequest.Callback callback) {
        new com.facebook.GraphRequest(com.facebook.AccessToken.getCurrentAccessToken(), path, parameters, method,
                callback).executeAsync();
    }

    static void notifyGameFriends(String json) {
        invokeCallback("notifyGameFriends", json);
    }

    static void onFacebookGameFriendsFailed() {
        invokeCallback("onFacebookGameFriendsFailed", "");
    }

    static void notifyFriendsScore(String json) {
        invokeCallback("notifyFriendsScore", json);
    }

    static void notifyFriendsScoreFailed() {
        invokeCallback("notifyFriendsScoreFailed", "");
    }

    static void notifySubmitScoreSuccess() {
        invokeCallback("notifySubmitScoreSuccess", "");
    }

    static void reportScoreFailed(int errorCode) {
        invokeCallback("reportScoreFailed", String.valueOf(errorCode));
    }

    public static void shareFacebook(String link, String quote) {
        com.facebook.share.widget.ShareDialog dialog = new com.facebook.share.widget.ShareDialog(activity);
        // Registered on the same callback manager that onActivityResult feeds.
        dialog.registerCallback(facebookCallbacks, new FacebookShareCallback());
        dialog.show(new com.facebook.share.model.ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(link)).setQuote(quote).build());
    }

    public static void inviteFacebookFriends(String message) {
        com.facebook.share.widget.GameRequestDialog dialog = new com.facebook.share.widget.GameRequestDialog(activity);
        dialog.registerCallback(facebookCallbacks, new ShareWidgetCallback());
        // The message is the game request's text; the result reaches ShareWidgetCallback.
        dialog.show(new com.facebook.share.model.GameRequestContent.Builder().setMessage(message).build());
    }

    static void notifyShareSuccess() {
        invokeCallback("notifyShareSuccess", "");
    }

    static void notifyShareFailed() {
        invokeCallback("notifyShareFailed", "");
    }

    static void notifyInviteSuccess() {
        invokeCallback("notifyInviteSuccess", "");
    }

    static void notifyInviteFailed() {
        invokeCallback("notifyInviteFailed", "");
    }

    // A friend's picture, saved as a PNG
    public static void loadFacebookFriendPicture(String userId) {
        FacebookImageLoader loader = new FacebookImageLoader();
        loader.setActivity(activity);
        // The second argument is true in every call made here.
        loader.loadImage(userId, true);
    }

    // Notifications
    // The name of the notifications' sound, a raw resource (none here).
    public static String notifyAudio = "";

    // 1 while the package's process is in the foreground (the game is up), else 0.
    static int isAAli(Context context, String packageName) {
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The running processes may be null, which gives 0.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Matches when a process is named exactly as the package, which is the name of the
                // package's default process, and that process is in the foreground.
                if (packageName.equals(process.processName)
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return 1;
                }
            }
        }
        return 0;
    }

    // The game saves a daily (or weekly) notification; the alarms of all saved ones are then set.
    public static void setNotification(int id, long date, String[] titles, String[] messages, boolean weekly) {
        // Saves this notification with the plug-in's icon, then loadFromPreferences sets the
        // alarms of every saved one, this one included.
        NotificationHelper.saveActivityState(activity, id, date, R.drawable.notification_icon, titles, messages, weekly);
        NotificationHelper.loadFromPreferences(activity);
    }

    public static void cancelNotification(int id) {
        // Only the alarm of this id is cancelled.
        NotificationHelper.cancelAlarm(id, activity);
    }

    public static void cancelAllNotifications() {
        NotificationHelper.cancelAllNotifications(activity);
    }

    // App wall and promotion
    private static void initAppWallAndPromotion(Activity gameActivity) {
        // The bridge is registered before the managers start, so results fired during their start
        // already reach the game.
        com.calvonia.adplugincore.ListenerHolder.listener = new AdPlugCallbackBridge();
        com.calvonia.adplugincore.AppWallManager.getInstance().init(gameActivity);
        com.calvonia.adplugincore.PromotionManager.getInstance().init(gameActivity);
    }

    // The game's commands: the app wall (type 0 or 1) and the exit screen
    public static void loadAppWall(int type) {
        // type picks the wall; the two values are 0 and 1.
        com.calvonia.adplugincore.AppWallManager.getInstance().showWall(type);
    }

    public static void showAppWall() {
        com.calvonia.adplugincore.AppWallManager.getInstance().show();
    }

    public static void showAppWallOrExit() {
        // Shows the wall, or loads it when it is not ready yet.
        com.calvonia.adplugincore.AppWallManager.getInstance().showOrLoad();
    }

    public static void closeAllAppWalls() {
        com.calvonia.adplugincore.AppWallManager.closeAllWalls();
    }

    // The promotion: its config from what the game passes (type 2: the config's address itself)
    public static void showPromotionDialog(String config, int type) {
        // The config is read according to type; with 2 it is the config's address.
        com.calvonia.adplugincore.PromotionManager.getInstance().showDialog(config, type);
    }

    public static void showPromotionLoading() {
        com.calvonia.adplugincore.PromotionManager.getInstance().showLoading();
    }

    public static void showPromotionDialogOnce(String config, int type) {
        // Same arguments as showPromotionDialog, through the manager's show-once path.
        com.calvonia.adplugincore.PromotionManager.getInstance().showDialogOnce(config, type);
    }

    public static boolean isPromotionReady() {
        return com.calvonia.adplugincore.PromotionManager.getInstance().isPromotionReady();
    }

    public static void dismissPromotionDialog() {
        com.calvonia.adplugincore.PromotionManager.getInstance().dismissDialog();
    }

    public static void startPromotion(String body, String message, int type) {
        com.calvonia.adplugincore.PromotionManager.getInstance().startPromotion(body, message, type);
    }

    // The promotion videos: one of the game's assets, shown as a reward video or with its store page
    public static void playPromotionVideo(String asset, int width, int height) {
        // Plays one of the game's assets at the given size.
        com.calvonia.adplugincore.VideoManager.getInstance().playAsset(activity, asset, width, height);
    }

    public static void playPromotionVideoWithCallback(String videoName, String asset, int width, int height) {
        com.calvonia.adplugincore.VideoManager.getInstance().playAssetWithCallback(activity, videoName, asset, width, height);
    }

    public static void showPromotionRewardVideo() {
        com.calvonia.adplugincore.VideoManager.getInstance().showRewardVideo();
    }

    public static void showPromotionVideo() {
        com.calvonia.adplugincore.VideoManager.getInstance().showVideoAndNotify();
    }

    // Their results to the game (AdPlugCallbackBridge)
    static void onPushAdVideoClick() {
        // Each result goes through invokeCallback under its own method name, which the game
        // subscribes with subscribeJS.
        invokeCallback("onPushAdVideoClick", "");
    }

    static void onPushAdVideoClose() {
        invokeCallback("onPushAdVideoClose", "");
    }

    static void notifyPushAdStart(String pushadType) {
        // The promotion's type is passed on as the data.
        invokeCallback("notifyPushAdStart", pushadType);
    }

    static void onPushAdClick() {
        invokeCallback("onPushAdClick", "");
    }

    static void closePushAd() {
        invokeCallback("closePushAd", "");
    }

    static void onLocalVideoClose() {
        invokeCallback("onLocalVideoClose", "");
    }

    static void startPushAd() {
        invokeCallback("startPushAd", "");
    }

    static void onPushAdVideoStart() {
        invokeCallback("onPushAdVideoStart", "");
    }

    static void onAppWallClose() {
        invokeCallback("onAppWallClose", "");
    }

    static void notifyPushAdVideoStart(String pushadType) {
        invokeCallback("notifyPushAdVideoStart", pushadType);
    }

    static void notifyPushAdVideoClick(String pushadType) {
        invokeCallback("notifyPushAdVideoClick", pushadType);
    }

    static void onAppWallExitApplication() {
        invokeCallback("onAppWallExitApplication", "");
    }

    static void notifyPushAdClick(String pushadType) {
        invokeCallback("notifyPushAdClick", pushadType);
    }

    static void notifyAppWallClick(String pushadType) {
        // The clicked item's type is passed on unchanged.
        invokeCallback("notifyAppWallClick", pushadType);
    }

}
