// Stand-in for Firebase Authentication (a sign-in service, not served here). Sign-in is plain: it succeeds at
// once and the signed-in user is kept per Firebase app; only a test's own call (failNextSignIns) makes sign-ins
// fail, as without a network, leaving the user as it was.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private FirebaseUser currentUser;
    private int failingSignIns;

    public static FirebaseAuth getInstance() {
        return instanceFor(FirebaseApp.DEFAULT_APP_NAME);
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return instanceFor(app.getName());
    }

    private static FirebaseAuth instanceFor(String appName) {
        synchronized (INSTANCES) {
            FirebaseAuth auth = INSTANCES.get(appName);
            if (auth == null) {
                auth = new FirebaseAuth();
                INSTANCES.put(appName, auth);
            }
            return auth;
        }
    }

    /** There is no server to send e-mails in a language. */
    public void useAppLanguage() {
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The user already signed in stays. */
    public Task<AuthResult> signInAnonymously() {
        FirebaseUser user = getCurrentUser();
        return signIn(user != null ? user : new FirebaseUser(UUID.randomUUID().toString()));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // The uid joins the provider and the token, so a new token for one account gives a
        // different user, whereas Firebase keeps one uid per account.
        return signIn(new FirebaseUser(credential.getProvider() + ":" + credential.getToken()));
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /** A test's own call: the next sign-ins fail. */
    public synchronized void failNextSignIns(int count) {
        failingSignIns = count;
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        synchronized (this) {
            if (failingSignIns > 0) {
                failingSignIns--;
                source.setException(new Exception("sign-in failed"));
                return source.getTask();
            }
            currentUser = user;
        }
        source.setResult(() -> user);
        return source.getTask();
    }
}
