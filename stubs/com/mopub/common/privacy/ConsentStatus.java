// Stand-in for the MoPub SDK's consent states.
package com.mopub.common.privacy;

public enum ConsentStatus {
    /**
     * MoPub also has POTENTIAL_WHITELIST and DNT, absent here.
     */
    UNKNOWN, EXPLICIT_YES, EXPLICIT_NO
}
