// Stand-in for Firebase's app registry (firebase-common, not served here): apps are kept by name in this
// process.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Map<String, FirebaseApp> APPS = new HashMap<>();

    private final Context applicationContext;
    private final String name;

    /**
     * The options are not kept, while FirebaseApp stores them and offers getOptions.
     */
    FirebaseApp(Context context, FirebaseOptions options, String name) {
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = name;
    }

    public static FirebaseApp initializeApp(Context context) {
        // Never returns null here, while Firebase returns null when no options are found in the
        // app's resources.
        return initializeApp(context, null, DEFAULT_APP_NAME);
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        synchronized (APPS) {
            FirebaseApp app = APPS.get(name);
            if (app == null) {
                app = new FirebaseApp(context, options, name);
                APPS.put(name, app);
            } else if (options != null) {
                throw new IllegalStateException("app " + name + " exists");
            }
            return app;
        }
    }

    public static FirebaseApp getInstance() {
        synchronized (APPS) {
            FirebaseApp app = APPS.get(DEFAULT_APP_NAME);
            if (app == null) {
                throw new IllegalStateException("no default app");
            }
            return app;
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getName() {
        return name;
    }
}
