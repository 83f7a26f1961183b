/*
 * Handles the result of a billing inventory query for AdPurchaseReporter. It clears the reporter's
 * pending flag, copies each known product's price text, currency code and numeric amount into the
 * reporter's product map, and dispatches prices back through the reporter. For each product it
 * then takes one of two branches chosen by product type: one restores or reports owned purchases,
 * and the other consumes or re-reports them depending on reportedKeys, using server verification
 * when enabled. Both passes over the product map run while holding AdPurchaseReporter.listLock,
 * and a successful inventory is kept on the reporter at the end.
 */
package com.calvonia.adplugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.gameanalytics.sdk.GameAnalytics;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import com.utils.BillingHelper;
import com.utils.BillingResult;
import com.utils.ChargeDetails;
import com.utils.ChargeInfo;
import com.utils.Inventory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ProductQueryCallback implements BillingHelper.QueryInventoryListener {
    final AdPurchaseReporter owner;

    ProductQueryCallback(AdPurchaseReporter A) {
        owner = A;
    }

    @Override
    public void onQueryFinished(BillingResult result, Inventory inventory) {
        // Cleared first, so it is reset on every outcome, including the early return just below.
        owner.requestPending = false;
        // Without sdkManager nothing is dispatched, not even a failure.
        if (owner.sdkManager == null) return;
        if (result.isFailure()) {
            System.out.println(StringDecoder.decode("") + result.getMessage());
            // A failed query sends a single price dispatch with success false.
            owner.dispatchProductPrice(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), false);
        } else if (result.isSuccess()) {
            // The lock is held across both passes so that the map and its payloads change only
            // while other holders of listLock are kept out.
            AdPurchaseReporter.listLock.lock();
            // The first pass fills every payload with price text, currency and amount before
            // anything is dispatched, so the second pass reads complete data; products absent from
            // the inventory keep their old values.
            for (Map.Entry<String, AdPayload> e: owner.productMap.entrySet()) {
                String key = e.getKey();
                if (inventory.getChargeDetails(key) == null) continue;
                ChargeDetails product = inventory.getChargeDetails(key);
                String formattedPrice = product.getPrice();
                AdPayload deftmp = e.getValue();
                deftmp.value = formattedPrice;
                deftmp.extra = product.getCurrencyCode();
                // count holds getPriceAmount, and later code divides it by 1000, so an amount of
                // 990000 becomes 990.0.
                deftmp.count = product.getPriceAmount();
            }
            // The second pass dispatches per product; a product absent from the inventory gets a
            // failed price dispatch and is skipped.
            for (Map.Entry<String, AdPayload> e: owner.productMap.entrySet()) {
                String key = e.getKey();
                if (inventory.getChargeDetails(key) == null) {
                    System.out.println(StringDecoder.decode(""));
                    owner.dispatchProductPrice(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), false);

                    continue;
                }
                ChargeDetails product = inventory.getChargeDetails(key);
                String formattedPrice = product.getPrice();
                AdPayload deftmp = e.getValue();
                System.out.println(StringDecoder.decode("") + key + StringDecoder.decode("") + formattedPrice + StringDecoder.decode("") + deftmp.count + StringDecoder.decode("") + Double.valueOf(deftmp.count) / 1000d);
                // The found price is dispatched with success true and an empty second argument
                // before any purchase handling.
                owner.dispatchProductPrice(key, "", formattedPrice, true);
                ChargeInfo purchase = inventory.getChargeInfo(key);
                // Products whose type matches the decoded type string take this branch; every
                // other type goes to the consume-or-report branch below.
                if (product.getType().equalsIgnoreCase(StringDecoder.decode(""))) {
                    // When the product is not owned, a purchase result of false is dispatched
                    // together with its currency code.
                    if (purchase == null) {
                        owner.dispatchPurchaseResult(key, Boolean.valueOf(false), deftmp.extra, StringDecoder.decode(""), StringDecoder.decode(""), Boolean.valueOf(true));
                    } else {
                        // With server verification on, the purchase goes to recordPurchase with 2
                        // and 1 instead of being reported locally.
                        if (owner.isServerVerifyEnabled()) {
                            owner.recordPurchase(purchase, 2, 1);
                        } else {
                            // Report each purchase to analytics only once
                            if (AdPlugIn.getIsUseT() || AdPlugIn.getIsUseGA()) {
                                SharedPreferences sharedPreferences = owner.activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
                                // An empty preferences file is treated as the first run: the order
                                // ID is marked as seen without sending any analytics, so purchases
                                // already owned at that point are not reported as new.
                                if (sharedPreferences.getAll().isEmpty()) {
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putInt(purchase.getOrderId(), 1);
                                    editor.apply();
                                } else {
                                    // Otherwise, an order ID stored as 0 (never seen) sends the
                                    // analytics events once and is then marked 1; an order already
                                    // stored as 1 skips all of them.
                                    int count = sharedPreferences.getInt(purchase.getOrderId(), 0);
                                    if(count == 0) {
                                        if (AdPlugIn.getIsUseT() && AdPlugIn.getIsTIS()) {
                                            // Revenue here is count / 1000, so an amount of
                                            // 1990000 is sent as 1990.0.
                                            AdPlugIn.galdeliaPurchaseEvent(purchase.getProductId(), deftmp.extra, 1, Double.valueOf(deftmp.count) / 1000, purchase.getReceipt(), purchase.getSignature());
                                        }
                                        if (AdPlugIn.getIsUseGA()) {
                                            // GameAnalytics receives the raw count, not the value
                                            // divided by 1000.
                                            GameAnalytics.addBusinessEventWithCurrency(deftmp.extra, deftmp.count, "", purchase.getProductId(), "", purchase.getReceipt(), StringDecoder.decode(""), purchase.getSignature());
                                        }
                                        // apply() writes to disk asynchronously, but the in-memory
                                        // value changes at once, so a second query in the same
                                        // process already sees 1 for this order.
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putInt(purchase.getOrderId(), 1);
                                        editor.apply();

                                        String adParam = StringDecoder.decode("");
                                        // adParam gets the part of the product ID after the last
                                        // decoded separator, or the whole ID when lastIndexOf
                                        // returns -1.
                                        int index = purchase.getProductId().lastIndexOf(StringDecoder.decode(""));
                                        if (-1 == index) {
                                            adParam +=  purchase.getProductId();
                                        } else {
                                            adParam +=  purchase.getProductId().substring(index + 1);
                                        }

                                        // galdeliaEvent fires only when isRefreshDue() returns
                                        // true, but the counter below is incremented for every new
                                        // order.
                                        if (MoPubAdManager.getInstance().isRefreshDue()) {
                                            AdPlugIn.galdeliaEvent(adParam);
                                        }
                                        // The incremented count is sent as a user property to
                                        // Firebase, ThinkingAnalytics ROI and Facebook, each only
                                        // when its own flag is on.
                                        int launchCount2 = MoPubAdManager.getInstance().incrementLaunchCount2();
                                        if (AdPlugIn.getIsUseFiA()) {
                                            AdPlugIn.firebaseEvent(StringDecoder.decode("") + adParam);
                                            AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), String.valueOf(launchCount2));
                                        }
                                        if (AdPlugIn.getIsUseTG()) {
                                            AdPlugIn.TGAAdEvent(StringDecoder.decode("") + adParam);
                                            JSONObject json = new JSONObject();
                                            try {
                                                json.put(StringDecoder.decode(""), launchCount2);
                                                AdPlugIn.setTGARoiAdUserProperties(json);
                                            } catch (JSONException e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                        if (AdPlugIn.getIsUseF()) {
                                            AdPlugIn.facebookLogEvent(adParam);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt(StringDecoder.decode(""), launchCount2);
                                            AdPlugIn.setFacebookUserProperties(bundle);
                                        }
                                        // trackAdEvent gets the same count / 1000 value that
                                        // galdeliaPurchaseEvent received.
                                        owner.trackAdEvent(purchase.getProductId(), (double) deftmp.count / 1000.0, deftmp.extra);
                                    }
                                }
                            }
                            // With verification off, this runs for every owned product of this
                            // type, whether or not analytics were sent, and always reports success
                            // true.
                            owner.dispatchPurchaseResult(key, Boolean.valueOf(true), deftmp.extra, purchase.getReceipt(), purchase.getSignature(), Boolean.valueOf(true));
                        }
                        // reportFirstLaunch runs for every owned product of this type, after
                        // either the verified or the local path.
                        owner.reportFirstLaunch();
                    }
                } else {
                    // For other types, a key not yet in reportedKeys that has a purchase is
                    // consumed through sdkManager with purchaseListener; a BillingException there
                    // is swallowed and the loop moves on.
                    if (!owner.reportedKeys.containsKey(key)) {
                        if (purchase != null) {
                            try {
                                owner.sdkManager.consumePurchase(inventory.getChargeInfo(key), owner.purchaseListener);
                            } catch (BillingHelper.BillingException ignore) {
                            }
                        }
                    } else {
                        // A key already in reportedKeys is re-reported only when a purchase
                        // exists, through recordPurchase with 1 and 1 under server verification,
                        // or through dispatchPurchaseResult otherwise.
                        if (purchase == null) continue;
                        if (owner.isServerVerifyEnabled()) {
                            owner.recordPurchase(purchase, 1, 1);
                        } else {
                            owner.dispatchPurchaseResult(key, Boolean.valueOf(true), deftmp.extra, purchase.getReceipt(), purchase.getSignature(), Boolean.valueOf(true));
                        }
                    }
                }
            }
            // Unlocked only on the success path, which is also the only path that took the lock.
            AdPurchaseReporter.listLock.unlock();
            // The inventory is stored only after a successful query, so a failed query leaves the
            // earlier one in place.
            owner.sdkHelper = inventory;
        }
    }
}
