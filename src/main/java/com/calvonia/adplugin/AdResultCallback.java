/*
 * Takes the end of a purchase flow from the billing helper and turns it into one outcome on the
 * AdPurchaseReporter passed in: a dispatched result, a purchase handed to recordPurchase for
 * server verification, or a consume request. All state lives on that reporter. The callback clears
 * its pending flag and looks up per-SKU payload data under the reporter's static listLock. It then
 * branches on the failure flag, response code 7, the developer-payload check and whether the SKU
 * is in reportedKeys. On a direct success it also sends purchase and event reports to each
 * analytics integration enabled in AdPlugIn, sharing one incremented launch count among them.
 */
package com.calvonia.adplugin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.gameanalytics.sdk.GameAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the result of an in-app purchase flow.
 */
class AdResultCallback implements com.utils.BillingHelper.OnPurchaseFinishedListener {

    /**
     * The reporter whose fields this callback reads and changes (requestPending, pendingSku,
     * productMap, sdkManager, reportedKeys and others); every outcome goes back through its
     * methods.
     */
    final AdPurchaseReporter manager;

    AdResultCallback(AdPurchaseReporter m) {
        this.manager = m;
    }

    /**
     * Picks one outcome per call. When chargeInfo is null, pendingSku is reported and decoded
     * strings fill the payload, JSON and signature arguments.
     */
    @Override
    public void onPurchaseFinished(com.utils.BillingResult result, com.utils.ChargeInfo chargeInfo) {
        // Cleared before any branch, so every return path, including the early one below, leaves
        // requestPending false.
        manager.requestPending = false;

        // Without a billing manager the pending SKU is reported as failed, and the method returns
        // before it inspects result at all.
        if (manager.sdkManager == null) {
            manager.dispatchPurchaseResult(manager.pendingSku, false, com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""),
                    com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""),
                    com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), false);
            return;
        }

        if (result.isFailure()) {
            // Tag and message parts are decoded strings, with the response code and message joined
            // between them.
            Log.e(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""),
                    com.solbevio.premium.sudokupuzzle.StringDecoder.decode("") +
                            result.getResponse() + com.solbevio.premium.sudokupuzzle.StringDecoder.decode("") + result.getMessage());

            // Response code 7 is reported as a success, not a failure. Every dispatch in this
            // branch passes true as the last argument, while the other branches pass false.
            if (result.getResponse() == 7) {
                if (chargeInfo != null) {
                    // productMap is read under the static listLock shared with other users of the
                    // map; payload_ is null when the SKU has no entry, and that selects the branch
                    // below.
                    AdPurchaseReporter.listLock.lock();
                    final AdPayload payload_ = manager.productMap.get(chargeInfo.getSku());
                    AdPurchaseReporter.listLock.unlock();

                    if (payload_ != null) {
                        // With server verification on, the purchase goes to recordPurchase instead
                        // of being dispatched here; the third argument is 1 in this response-7
                        // branch and 0 in the success branch further down.
                        if (manager.isServerVerifyEnabled()) {
                            // attempts is 2 when the item type matches the decoded type string
                            // (case ignored) and 1 otherwise, e.g. a charge of another type gives
                            // recordPurchase(chargeInfo, 1, 1).
                            int attempts = 2;
                            if (!chargeInfo.getItemType().equalsIgnoreCase(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""))) {
                                attempts = 1;
                            }
                            manager.recordPurchase(chargeInfo, attempts, 1);
                        } else {
                            // Without server verification the result is dispatched directly,
                            // carrying the payload's extra field with the original JSON and
                            // signature.
                            manager.dispatchPurchaseResult(chargeInfo.getSku(), true,
                                    payload_.extra, chargeInfo.getOriginalJson(), chargeInfo.getSignature(), true);
                        }
                    } else {
                        // Same handling as above when no payload exists, except that a decoded
                        // string replaces payload_.extra.
                        if (manager.isServerVerifyEnabled()) {
                            int attempts = 2;
                            if (!chargeInfo.getItemType().equalsIgnoreCase(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""))) {
                                attempts = 1;
                            }
                            manager.recordPurchase(chargeInfo, attempts, 1);
                        } else {
                            manager.dispatchPurchaseResult(chargeInfo.getSku(), true,
                                    com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), chargeInfo.getOriginalJson(), chargeInfo.getSignature(), true);
                        }
                    }
                    // reportFirstLaunch runs after either payload branch, only for the matching
                    // item type, whether or not recordPurchase took the charge.
                    if (chargeInfo.getItemType().equalsIgnoreCase(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""))) {
                        manager.reportFirstLaunch();
                    }
                } else {
                    // Response 7 without charge details still reports success, for pendingSku.
                    manager.dispatchPurchaseResult(manager.pendingSku, true,
                            com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""),
                            com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""),
                            com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), true);
                }
            } else {
                // All other failure codes are reported as failed, with the SKU and purchase data
                // when chargeInfo is available.
                if (chargeInfo != null) {
                    AdPurchaseReporter.listLock.lock();
                    final AdPayload payload_ = manager.productMap.get(chargeInfo.getSku());
                    AdPurchaseReporter.listLock.unlock();

                    if (payload_ != null) {
                        manager.dispatchPurchaseResult(chargeInfo.getSku(), false,
                                payload_.extra, chargeInfo.getOriginalJson(), chargeInfo.getSignature(), false);
                    } else {
                        manager.dispatchPurchaseResult(chargeInfo.getSku(), false,
                                com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), chargeInfo.getOriginalJson(), chargeInfo.getSignature(), false);
                    }
                } else {
                    manager.dispatchPurchaseResult(manager.pendingSku, false,
                            com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""),
                            com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""),
                            com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), false);
                }
            }
        } else {
            // Successful flow: chargeInfo must be present and pass verifyDeveloperPayload before
            // anything is delivered; otherwise a failure is dispatched.
            if (chargeInfo != null) {
                if (manager.verifyDeveloperPayload(chargeInfo)) {
                    // SKUs present in reportedKeys are cached and reported; any other SKU goes to
                    // consumeAsync instead, whose outcome arrives at manager.purchaseListener.
                    if (manager.reportedKeys.containsKey(chargeInfo.getSku())) {
                        final com.utils.PurchaseInventory proxy = manager.sdkHelper;

                        // cachePurchase runs before the payload lookup and before any reporting,
                        // in both the server-verify and direct paths.
                        manager.cachePurchase(chargeInfo);
                        AdPurchaseReporter.listLock.lock();
                        final AdPayload payload_ = manager.productMap.get(chargeInfo.getSku());
                        AdPurchaseReporter.listLock.unlock();

                        if (payload_ != null) {
                            // With server verification on, none of the analytics below fire from
                            // here; recordPurchase receives the charge with third argument 0.
                            if (manager.isServerVerifyEnabled()) {
                                int attempts = 2;
                                if (!chargeInfo.getItemType().equalsIgnoreCase(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""))) {
                                    attempts = 1;
                                }
                                manager.recordPurchase(chargeInfo, attempts, 0);
                            } else {
                                // Direct path: the result is dispatched first. The Firebase, TGA
                                // and Facebook reports inside the check below run only if the T or
                                // GA flag is set, even when their own flags are on.
                                manager.dispatchPurchaseResult(chargeInfo.getSku(), true,
                                        payload_.extra, chargeInfo.getOriginalJson(), chargeInfo.getSignature(), false);

                                if (AdPlugIn.getIsUseT() || AdPlugIn.getIsUseGA()) {
                                    // For the matching item type, reports are gated by a
                                    // preferences file and the purchase token is stored
                                    // afterwards; other item types report without the gate and
                                    // store nothing.
                                    if (chargeInfo.getItemType().equalsIgnoreCase(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""))) {

                                        // Mode 0 is private mode; the file holds one entry per
                                        // purchase token written further down.
                                        final SharedPreferences prefs = manager.activity.getSharedPreferences(
                                                com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), 0);

                                        // SKUs ending in the decoded suffix report only when prefs
                                        // already holds an entry. Traced: with an empty file the
                                        // first such purchase sends no events, but its token is
                                        // still written at the end, so a second such purchase
                                        // finds one entry and reports.
                                        if (chargeInfo.getSku().endsWith(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""))) {
                                            if (!prefs.getAll().isEmpty()) {
                                                if ((AdPlugIn.getIsUseT() && AdPlugIn.getIsTIS())) {
                                                    // The value goes out as count / 1000.0, e.g. a count
                                                    // of 1990 becomes 1.99; trackAdEvent gets the same
                                                    // scaled value, while GameAnalytics receives the
                                                    // unscaled count.
                                                    AdPlugIn.galdeliaPurchaseEvent(chargeInfo.getSku(),
                                                            payload_.extra,
                                                            1,
                                                            Double.valueOf(payload_.count) / 1000.0,
                                                            chargeInfo.getOriginalJson(),
                                                            chargeInfo.getSignature());
                                                }
                                                if (AdPlugIn.getIsUseGA()) {
                                                    // GameAnalytics gets the raw count, empty strings as
                                                    // the third and fifth arguments, then the SKU,
                                                    // receipt JSON and signature.
                                                    GameAnalytics.addBusinessEventWithCurrency(
                                                            payload_.extra,
                                                            payload_.count,
                                                            "",
                                                            chargeInfo.getSku(),
                                                            "",
                                                            chargeInfo.getOriginalJson(),
                                                            com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""),
                                                            chargeInfo.getSignature());
                                                }

                                                // name is a decoded prefix plus the SKU text after
                                                // the last occurrence of a decoded separator, or the
                                                // whole SKU when none is found; e.g. if lastIndexOf
                                                // returns 9, characters from index 10 on are
                                                // appended.
                                                String name = com.solbevio.premium.sudokupuzzle.StringDecoder.decode("");
                                                int lastIndex = chargeInfo.getSku().lastIndexOf(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
                                                String extension = chargeInfo.getSku();
                                                if (-1 != lastIndex) {
                                                    extension = chargeInfo.getSku().substring(lastIndex + 1);
                                                }
                                                name += extension;

                                                // The galdelia event for name is sent only when the
                                                // ad manager reports isRefreshDue.
                                                if (MoPubAdManager.getInstance().isRefreshDue()) {
                                                    AdPlugIn.galdeliaEvent(name);
                                                }

                                                // incrementLaunchCount2 is called once per report,
                                                // and its return value is shared, so Firebase, TGA
                                                // and Facebook all receive the same count as a user
                                                // property.
                                                final int launchCount_ =
                                                        MoPubAdManager.getInstance().incrementLaunchCount2();

                                                // Firebase gets an event named by a decoded prefix
                                                // plus name, and a user property holding the count
                                                // as a string.
                                                if (AdPlugIn.getIsUseFiA()) {
                                                    AdPlugIn.firebaseEvent(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("") + name);
                                                    AdPlugIn.firebaseSetUserProperty(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), String.valueOf(launchCount_));
                                                }

                                                if (AdPlugIn.getIsUseTG()) {
                                                    AdPlugIn.TGAAdEvent(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("") + name);
                                                    JSONObject jsonObject = new JSONObject();
                                                    // A JSONException only skips the TGA user property;
                                                    // the Facebook and trackAdEvent reports after it
                                                    // still run.
                                                    try {
                                                        jsonObject.put(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), launchCount_);
                                                        AdPlugIn.setTGARoiAdUserProperties(jsonObject);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                if (AdPlugIn.getIsUseF()) {
                                                    AdPlugIn.facebookLogEvent(name);

                                                    // Facebook gets name as an event and the count as an
                                                    // int inside a Bundle.
                                                    Bundle params = new Bundle();
                                                    params.putInt(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), launchCount_);
                                                    AdPlugIn.setFacebookUserProperties(params);
                                                }
                                                // trackAdEvent comes last in each report sequence
                                                // and uses the scaled value, e.g. 1990 becomes 1.99.
                                                manager.trackAdEvent(chargeInfo.getSku(), payload_.count / 1000.0, payload_.extra);
                                            }

                                        } else {
                                            // Same report sequence as above, but with no
                                            // preferences check, for SKUs without the suffix.
                                            if ((AdPlugIn.getIsUseT() && AdPlugIn.getIsTIS())) {
                                                AdPlugIn.galdeliaPurchaseEvent(chargeInfo.getSku(),
                                                        payload_.extra,
                                                        1,
                                                        Double.valueOf(payload_.count) / 1000.0,
                                                        chargeInfo.getOriginalJson(),
                                                        chargeInfo.getSignature());
                                            }
                                            if (AdPlugIn.getIsUseGA()) {
                                                GameAnalytics.addBusinessEventWithCurrency(
                                                        payload_.extra,
                                                        payload_.count,
                                                        "",
                                                        chargeInfo.getSku(),
                                                        "",
                                                        chargeInfo.getOriginalJson(),
                                                        com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""),
                                                        chargeInfo.getSignature());
                                            }

                                            String name = com.solbevio.premium.sudokupuzzle.StringDecoder.decode("");
                                            int lastIndex = chargeInfo.getSku().lastIndexOf(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
                                            String extension = chargeInfo.getSku();
                                            if (-1 != lastIndex) {
                                                extension = chargeInfo.getSku().substring(lastIndex + 1);
                                            }
                                            name += extension;

                                            if (MoPubAdManager.getInstance().isRefreshDue()) {
                                                AdPlugIn.galdeliaEvent(name);
                                            }

                                            final int launchCount_ =
                                                    MoPubAdManager.getInstance().incrementLaunchCount2();

                                            if (AdPlugIn.getIsUseFiA()) {
                                                AdPlugIn.firebaseEvent(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("") + name);
                                                AdPlugIn.firebaseSetUserProperty(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), String.valueOf(launchCount_));
                                            }

                                            if (AdPlugIn.getIsUseTG()) {
                                                AdPlugIn.TGAAdEvent(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("") + name);
                                                JSONObject jsonObject = new JSONObject();
                                                try {
                                                    jsonObject.put(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), launchCount_);
                                                    AdPlugIn.setTGARoiAdUserProperties(jsonObject);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (AdPlugIn.getIsUseF()) {
                                                AdPlugIn.facebookLogEvent(name);

                                                Bundle params = new Bundle();
                                                params.putInt(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), launchCount_);
                                                AdPlugIn.setFacebookUserProperties(params);
                                            }
                                            manager.trackAdEvent(chargeInfo.getSku(), payload_.count / 1000.0, payload_.extra);
                                        }

                                        // Written after either SKU branch, so every purchase of
                                        // the matching type stores its token with value 1; apply
                                        // updates the in-memory map at once and writes to disk in
                                        // the background.
                                        final SharedPreferences.Editor editor = prefs.edit();
                                        editor.putInt(chargeInfo.getToken(), 1);
                                        editor.apply();
                                    } else {
                                        // Other item types: the same reports with no preferences
                                        // gate and no token stored.
                                        if ((AdPlugIn.getIsUseT() && AdPlugIn.getIsTIS())) {
                                            AdPlugIn.galdeliaPurchaseEvent(chargeInfo.getSku(),
                                                    payload_.extra,
                                                    1,
                                                    Double.valueOf(payload_.count) / 1000.0,
                                                    chargeInfo.getOriginalJson(),
                                                    chargeInfo.getSignature());
                                        }
                                        if (AdPlugIn.getIsUseGA()) {
                                            GameAnalytics.addBusinessEventWithCurrency(
                                                    payload_.extra,
                                                    payload_.count,
                                                    "",
                                                    chargeInfo.getSku(),
                                                    "",
                                                    chargeInfo.getOriginalJson(),
                                                    com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""),
                                                    chargeInfo.getSignature());
                                        }

                                        String name = com.solbevio.premium.sudokupuzzle.StringDecoder.decode("");
                                        int lastIndex = chargeInfo.getSku().lastIndexOf(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
                                        String extension = chargeInfo.getSku();
                                        if (-1 != lastIndex) {
                                            extension = chargeInfo.getSku().substring(lastIndex + 1);
                                        }
                                        name += extension;

                                        if (MoPubAdManager.getInstance().isRefreshDue()) {
                                            AdPlugIn.galdeliaEvent(name);
                                        }
                                        final int launchCount_ =
                                                MoPubAdManager.getInstance().incrementLaunchCount2();

                                        if (AdPlugIn.getIsUseFiA()) {
                                            AdPlugIn.firebaseEvent(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("") + name);
                                            AdPlugIn.firebaseSetUserProperty(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), String.valueOf(launchCount_));
                                        }

                                        if (AdPlugIn.getIsUseTG()) {
                                            AdPlugIn.TGAAdEvent(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("") + name);
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                jsonObject.put(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), launchCount_);
                                                AdPlugIn.setTGARoiAdUserProperties(jsonObject);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (AdPlugIn.getIsUseF()) {
                                            AdPlugIn.facebookLogEvent(name);

                                            Bundle params = new Bundle();
                                            params.putInt(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), launchCount_);
                                            AdPlugIn.setFacebookUserProperties(params);
                                        }
                                        manager.trackAdEvent(chargeInfo.getSku(), payload_.count / 1000.0, payload_.extra);
                                    }
                                }
                            }
                        } else {

                            // No payload for this SKU: same verify split, but the reports carry a
                            // decoded string in place of extra and a value of 0.0, and
                            // GameAnalytics is not called.
                            if (manager.isServerVerifyEnabled()) {
                                int attempts = 2;
                                if (!chargeInfo.getItemType().equalsIgnoreCase(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""))) {
                                    attempts = 1;
                                }
                                manager.recordPurchase(chargeInfo, attempts, 0);
                            } else {
                                manager.dispatchPurchaseResult(chargeInfo.getSku(), true,
                                        com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), chargeInfo.getOriginalJson(), chargeInfo.getSignature(), false);

                                // Unlike the payload path, these reports sit outside any T-or-GA
                                // check, so Firebase, TGA and Facebook fire whenever their own
                                // flags are set.
                                if (AdPlugIn.getIsUseT() && AdPlugIn.getIsTIS()) {
                                    AdPlugIn.galdeliaPurchaseEvent(chargeInfo.getSku(), com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), 1, 0.0, chargeInfo.getOriginalJson(), chargeInfo.getSignature());
                                }

                                String name = com.solbevio.premium.sudokupuzzle.StringDecoder.decode("");
                                int lastIndex = chargeInfo.getSku().lastIndexOf(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
                                String extension = chargeInfo.getSku();
                                if (-1 != lastIndex) {
                                    extension = chargeInfo.getSku().substring(lastIndex + 1);
                                }
                                name += extension;

                                if (MoPubAdManager.getInstance().isRefreshDue()) {
                                    AdPlugIn.galdeliaEvent(name);
                                }

                                final int launchCount_ =
                                        MoPubAdManager.getInstance().incrementLaunchCount2();

                                if (AdPlugIn.getIsUseFiA()) {
                                    AdPlugIn.firebaseEvent(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("") + name);
                                    AdPlugIn.firebaseSetUserProperty(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), String.valueOf(launchCount_));
                                }

                                if (AdPlugIn.getIsUseTG()) {
                                    AdPlugIn.TGAAdEvent(com.solbevio.premium.sudokupuzzle.StringDecoder.decode("") + name);
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), launchCount_);
                                        AdPlugIn.setTGARoiAdUserProperties(jsonObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (AdPlugIn.getIsUseF()) {
                                    AdPlugIn.facebookLogEvent(name);

                                    Bundle params = new Bundle();
                                    params.putInt(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), launchCount_);
                                    AdPlugIn.setFacebookUserProperties(params);
                                }
                                // trackAdEvent gets 0.0 because there is no count to scale.
                                manager.trackAdEvent(chargeInfo.getSku(), 0.0, com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""));
                            }
                        }

                        // Runs for matching item types after either payload path, including when
                        // recordPurchase took the charge.
                        if(chargeInfo.getItemType().equalsIgnoreCase(com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""))) {
                            manager.reportFirstLaunch();
                        }
                    } else {
                        try {
                            // The consumption result arrives later at manager.purchaseListener;
                            // only a BillingException thrown by this call is handled here, and it
                            // is reported as a failed purchase.
                            manager.sdkManager.consumeAsync(chargeInfo, manager.purchaseListener);
                        } catch (com.utils.BillingHelper.BillingException failure) {
                            AdPurchaseReporter.listLock.lock();
                            final AdPayload payload_ = manager.productMap.get(chargeInfo.getSku());
                            AdPurchaseReporter.listLock.unlock();

                            if (payload_ != null) {
                                manager.dispatchPurchaseResult(chargeInfo.getSku(), false,
                                        payload_.extra, chargeInfo.getOriginalJson(), chargeInfo.getSignature(), false);
                            } else {
                                manager.dispatchPurchaseResult(chargeInfo.getSku(), false,
                                        com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), chargeInfo.getOriginalJson(), chargeInfo.getSignature(), false);
                            }
                        }
                    }
                } else {
                    // Developer payload check failed: reported as failed, with extra when a
                    // payload exists.
                    AdPurchaseReporter.listLock.lock();
                    AdPayload payload_ = manager.productMap.get(chargeInfo.getSku());
                    AdPurchaseReporter.listLock.unlock();

                    if (payload_ != null) {
                        manager.dispatchPurchaseResult(chargeInfo.getSku(), false,
                                payload_.extra, chargeInfo.getOriginalJson(), chargeInfo.getSignature(), false);
                    } else {
                        manager.dispatchPurchaseResult(chargeInfo.getSku(), false,
                                com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), chargeInfo.getOriginalJson(), chargeInfo.getSignature(), false);
                    }
                }
            } else {
                // A success result with no chargeInfo is still reported as a failure for
                // pendingSku.
                manager.dispatchPurchaseResult(manager.pendingSku, false,
                        com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""),
                        com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""),
                        com.solbevio.premium.sudokupuzzle.StringDecoder.decode(""), false);
            }
        }
    }
}
