// Stand-in for Firebase Remote Config (a Google service, not served here); activating keeps the obfuscated name
// the app's code calls (b). The service's side is kept in this process: what the project's console would publish
// is given with publish(); fetch() takes the published values, activate makes them the active ones.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final Map<String, String> published = new HashMap<>();

    private Map<String, String> fetched;
    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The console's side: the values the service hands out from now on. */
    public static void publish(Map<String, String> values) {
        synchronized (published) {
            published.clear();
            published.putAll(values);
        }
    }

    /**
     * cacheExpirationSeconds is ignored: every fetch takes what is published, whereas Firebase
     * serves cached values younger than that many seconds.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        synchronized (published) {
            synchronized (this) {
                fetched = new HashMap<>(published);
            }
        }
        return Tasks.forResult(null);
    }

    /** activate the last fetched values */
    public synchronized boolean b() {
        if (fetched == null) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    public synchronized Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        for (String key : active.keySet()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value != null ? value : "";
    }
}
