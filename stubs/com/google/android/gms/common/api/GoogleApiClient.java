// Stand-in for Google Play services' API client (served only as an AAR): the connection of a signed-in account,
// through which the Play Games stand-ins reach the account's data on this machine.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GoogleApiClient {
    private final Context context;
    private final GoogleSignInAccount account;

    /**
     * Needs no connect call, unlike Play services' Builder-made client.
     */
    public GoogleApiClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    public Context getContext() {
        return context;
    }

    public GoogleSignInAccount getAccount() {
        return account;
    }
}
