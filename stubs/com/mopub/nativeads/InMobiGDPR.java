// Stand-in for the InMobi adapter's GDPR consent holder: it keeps the consent dictionary the app hands it.
package com.mopub.nativeads;

import org.json.JSONObject;

public class InMobiGDPR {
    private static JSONObject consentDictionary;

    public static void setGDPRConsentDictionary(JSONObject consent) {
        consentDictionary = consent;
    }

    public static JSONObject getGDPRConsentDictionary() {
        return consentDictionary;
    }
}
