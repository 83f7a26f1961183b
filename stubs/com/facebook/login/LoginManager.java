// Stand-in for the Facebook SDK's login (a sign-in service, not served here). Login is plain: the login screen is
// started for a result, and its answer, which comes back to the activity, is the user who logged in (the extra
// "user_id"); the new token holds the permissions asked for, and those the user's token held before.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager INSTANCE = new LoginManager();

    private final Set<String> requested = new HashSet<>();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> finish(resultCode, data, callback));
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Read and publish logins go the same way here; the SDK throws a FacebookException for a
        // publish permission in a read login, and for a read one in a publish login.
        logIn(activity, permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    private void logIn(Activity activity, Collection<String> permissions) {
        requested.clear();
        requested.addAll(permissions);
        activity.startActivityForResult(new Intent("com.facebook.LOGIN")
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions)), REQUEST_CODE);
    }

    private void finish(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String userId = data != null ? data.getStringExtra("user_id") : null;
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (userId == null) {
            callback.onError(new FacebookException("Login failed"));
        } else {
            Set<String> granted = new HashSet<>(requested);
            AccessToken current = AccessToken.getCurrentAccessToken();
            if (current != null && userId.equals(current.getUserId())) {
                granted.addAll(current.getPermissions());
            }
            AccessToken token = new AccessToken(UUID.randomUUID().toString(), userId, granted);
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        }
    }
}
