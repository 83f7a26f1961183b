// Stand-in for Google Sign-In's client (a sign-in service, not served here). Its results come on the main thread, as Play services gives them.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** The account signed in before on this device, if it was granted the options' scopes. */
    public Task<GoogleSignInAccount> silentSignIn() {
        return Tasks.call(new Handler(Looper.getMainLooper())::post, () -> {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            if (account == null || !GoogleSignIn.hasPermissions(account, options.getScopeArray())) {
                // Failure here is an IllegalStateException, while Google Sign-In fails with an
                // ApiException that carries the sign-in-required status.
                throw new IllegalStateException("sign-in required");
            }
            return account;
        });
    }

    public Task<Void> signOut() {
        return Tasks.call(new Handler(Looper.getMainLooper())::post, () -> {
            GoogleSignIn.signOut(activity);
            return null;
        });
    }
}
