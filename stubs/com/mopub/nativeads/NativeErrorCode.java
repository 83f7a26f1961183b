// Stand-in for the MoPub SDK's native ad error codes, those the stand-in reports.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NATIVE_RENDERER_CONFIGURATION_ERROR
}
