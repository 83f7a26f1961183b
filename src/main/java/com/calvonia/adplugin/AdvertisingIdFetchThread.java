/*
 * As a Thread, run reads the device advertising ID through Google Play services and stores it
 * upper-cased in AdPlugIn's static fields. When AdPlugIn.trackingEnabled is set, it writes the ID
 * once as a user property to the ThinkingAnalytics instance for AdPlugIn.defaultAppId, and also to
 * the AdPlugIn.tgaRoiAppId instance when that ID is non-empty. Success, a null result and each of
 * the three caught exceptions all set AdPlugIn.advertisingIdFetched to true, so the flag means the
 * attempt ended, not that an ID exists.
 */
package com.calvonia.adplugin;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class AdvertisingIdFetchThread extends Thread {
    @Override
    public void run() {
        try {
            // getAdvertisingIdInfo blocks on Play services, which is why it is called from a
            // Thread's run; it throws the three checked exceptions caught below.
            AdPlugIn.adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(AdPlugIn.activity);
            if (AdPlugIn.adIdInfo != null) {
                // The ID is upper-cased before it is stored, so a lower-case hex ID is kept and
                // sent in upper case everywhere it is used.
                AdPlugIn.advertisingId = AdPlugIn.adIdInfo.getId().toUpperCase();
                AdPlugIn.advertisingIdFetched = true;
                if (AdPlugIn.trackingEnabled) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put(StringDecoder.decode(""), AdPlugIn.advertisingId);
                        // user_setOnce keeps the first value stored for the property, so later
                        // runs do not overwrite it.
                        ThinkingAnalyticsSDK.sharedInstance(AdPlugIn.activity, AdPlugIn.defaultAppId).user_setOnce(json);
                        if (!AdPlugIn.tgaRoiAppId.isEmpty()) {
                            // A fresh JSONObject is built for the second analytics instance
                            // instead of reusing the one already sent to the first.
                            json = new JSONObject();
                            json.put(StringDecoder.decode(""), AdPlugIn.advertisingId);
                            ThinkingAnalyticsSDK.sharedInstance(AdPlugIn.activity, AdPlugIn.tgaRoiAppId).user_setOnce(json);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else AdPlugIn.advertisingIdFetched = true;
        } catch (IOException e) {
            AdPlugIn.advertisingIdFetched = true;
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            AdPlugIn.advertisingIdFetched = true;
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            AdPlugIn.advertisingIdFetched = true;
            e.printStackTrace();
        }
    }
}
