// Stand-in for Google Sign-In's account (a sign-in service, not served here): an account signed in on this device,
// its id and the scopes granted to it.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Unlike Google Sign-In's account, this holds no display name, photo or token.
 */
public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final Set<Scope> grantedScopes;

    GoogleSignInAccount(String id, String email, Set<Scope> grantedScopes) {
        this.id = id;
        this.email = email;
        this.grantedScopes = grantedScopes;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}
