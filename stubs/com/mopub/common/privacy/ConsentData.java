// Stand-in for the MoPub SDK's consent data: the privacy policy and vendor list links that the consent server
// hands out, given by publish() (the server's side).
package com.mopub.common.privacy;

public class ConsentData {
    private static String privacyPolicyLink = "";
    private static String vendorListLink = "";

    public static void publish(String privacyPolicy, String vendorList) {
        privacyPolicyLink = privacyPolicy;
        vendorListLink = vendorList;
    }

    /**
     * The language is ignored here; MoPub returns the link for that language.
     */
    public String getCurrentVendorListLink(String language) {
        return vendorListLink;
    }

    public String getCurrentPrivacyPolicyLink(String language) {
        return privacyPolicyLink;
    }
}
