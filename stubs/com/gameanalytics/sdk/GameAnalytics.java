// Stand-in for the GameAnalytics SDK (an analytics service, not served here). Events are kept in this process
// once the SDK is initialised, so a run can show what was sent. A session is open while the game's activities are in
// front; with manual session handling on, pausing and resuming them neither ends nor starts one.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameAnalytics {
    private static final List<List<Object>> events = new ArrayList<>();
    private static boolean initialized;
    private static Application application;
    private static boolean manualSessionHandling;
    private static boolean sessionOpen;
    private static int sessionCount;

    /**
     * The build name is dropped; the SDK sends it with each event.
     */
    public static synchronized void configureBuild(String buildName) {
    }

    public static synchronized void initializeWithGameKey(Activity activity, String gameKey, String secretKey) {
        initialized = true;
        if (activity.getApplication() == application) {
            return;
        }
        application = activity.getApplication();
        startSession();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) {
                synchronized (GameAnalytics.class) {
                    if (!manualSessionHandling && !sessionOpen) {
                        startSession();
                    }
                }
            }

            public void onActivityPaused(Activity a) {
                synchronized (GameAnalytics.class) {
                    if (!manualSessionHandling) {
                        sessionOpen = false;
                    }
                }
            }

            public void onActivityCreated(Activity a, Bundle state) {
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }

            public void onActivityDestroyed(Activity a) {
            }
        });
    }

    private static void startSession() {
        sessionOpen = true;
        sessionCount++;
    }

    public static synchronized void setEnabledManualSessionHandling(boolean enabled) {
        manualSessionHandling = enabled;
    }

    public static void addProgressionEventWithProgressionStatus(GAProgressionStatus status, String progression) {
        add("progression", status, progression);
    }

    public static void addDesignEventWithEventId(String eventId, double value) {
        add("design", eventId, value);
    }

    public static void addBusinessEventWithCurrency(String currency, int amount, String itemType, String itemId,
                                                    String cartType, String receipt, String store, String signature) {
        add("business", currency, amount, itemType, itemId, cartType, receipt, store, signature);
    }

    private static synchronized void add(Object... event) {
        if (initialized) {
            events.add(Arrays.asList(event));
        }
    }

    public static synchronized List<List<Object>> getEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized boolean isSessionOpen() {
        return sessionOpen;
    }

    public static synchronized int getSessionCount() {
        return sessionCount;
    }
}
