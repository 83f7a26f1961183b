// Stand-in for the Play Games sample's GameHelper (a sample library, not published), under the obfuscated names the
// app calls (c_2 = GameHelper, c_2.a_2 = GameHelperListener). Sign-in is plain: the sign-in screen is Android's
// account chooser, whose answer comes back through onActivityResult, and the account picked there is signed in.
package com.google.example.games.basegameutils;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

public class c_2 {
    public static final int RC_SIGN_IN = 9001;

    /** GameHelperListener */
    public interface a_2 {
        /** onSignInFailed */
        void a();

        /** onSignInSucceeded */
        void b();
    }

    private Activity activity;
    private a_2 listener;
    /**
     * This count lives in memory for each instance, while GameHelper keeps its count of cancelled
     * sign-ins in SharedPreferences across launches.
     */
    private int autoSignInAttempts = 3;
    private GoogleApiClient client;

    /**
     * clientsToUse is ignored here, while GameHelper builds its API client from it.
     */
    public c_2(Activity activity, int clientsToUse) {
        this.activity = activity;
    }

    /** setup */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** setMaxAutoSignInAttempts */
    public void a(int attempts) {
        autoSignInAttempts = attempts;
    }

    /** onStart: connects the account signed in before; without one, the sign-in screen while attempts are left */
    public void a(Activity activity) {
        this.activity = activity;
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account != null) {
            connected(account);
        } else if (autoSignInAttempts > 0) {
            autoSignInAttempts--;
            a();
        } else {
            listener.a();
        }
    }

    /** beginUserInitiatedSignIn */
    public void a() {
        if (client != null) {
            listener.b();
            return;
        }
        activity.startActivityForResult(AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"},
                false, null, null, null, null), RC_SIGN_IN);
    }

    /** onActivityResult: the sign-in screen's answer */
    public void a(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        String email = data != null ? data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) : null;
        if (resultCode == Activity.RESULT_OK && email != null) {
            connected(GoogleSignIn.signIn(activity, email, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN));
        } else {
            listener.a();
        }
    }

    private void connected(GoogleSignInAccount account) {
        client = new GoogleApiClient(activity, account);
        listener.b();
    }

    /** isSignedIn */
    public boolean k() {
        return client != null;
    }

    /** getApiClient */
    public GoogleApiClient e() {
        return client;
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    /** signOut: the account is signed out of this device */
    public void l() {
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
        client = null;
    }

    /** disconnect */
    public void d() {
        client = null;
    }
}
