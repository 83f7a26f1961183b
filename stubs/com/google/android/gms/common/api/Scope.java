// Stand-in for Google Play services' OAuth scope (served only as an AAR): a scope's address.
package com.google.android.gms.common.api;

/**
 * toString is Object's here, while Play services' Scope returns its uri.
 */
public final class Scope {
    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    public String getScopeUri() {
        return uri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && uri.equals(((Scope) other).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
}
