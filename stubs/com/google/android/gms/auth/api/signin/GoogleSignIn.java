// Stand-in for Google Sign-In (a sign-in service, not served here). Sign-in is plain: the account picked on the sign-in screen is signed in on this device and kept in the app's
// preferences with the scopes it was granted; each account keeps the id it was given at its first sign-in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class GoogleSignIn {
    private static final String PREFS = "com.google.android.gms.signin";

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String email = prefs.getString("account", null);
        if (email == null) {
            return null;
        }
        Set<Scope> scopes = new HashSet<>();
        for (String uri : prefs.getStringSet("scopes", new HashSet<>())) {
            scopes.add(new Scope(uri));
        }
        return new GoogleSignInAccount(prefs.getString("id:" + email, ""), email, scopes);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        // A null account throws a NullPointerException here, while Google Sign-In's hasPermissions
        // returns false for it.
        return account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The sign-in screen's part: the account picked there is signed in with the options' scopes. */
    public static GoogleSignInAccount signIn(Context context, String email, GoogleSignInOptions options) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("id:" + email, UUID.randomUUID().toString());
        Set<String> scopes = new HashSet<>();
        for (Scope scope : options.getScopeArray()) {
            scopes.add(scope.getScopeUri());
        }
        prefs.edit().putString("account", email).putString("id:" + email, id).putStringSet("scopes", scopes).apply();
        return getLastSignedInAccount(context);
    }

    static void signOut(Context context) {
        prefs(context).edit().remove("account").remove("scopes").apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
