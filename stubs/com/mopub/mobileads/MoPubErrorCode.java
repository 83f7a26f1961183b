// Stand-in for the MoPub SDK's error codes, those the stand-in reports.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    VIDEO_NOT_AVAILABLE, GDPR_DOES_NOT_APPLY
}
