/*
 * Takes the outcome of a billing charge from BillingHelper and turns it into a purchase result for
 * AdPurchaseReporter, plus a set of analytics events. The callback first clears the reporter's
 * requestPending flag. It then reports a failure when the charge info is null, when the reporter
 * has no sdkManager, or when the billing result is not a success. On success the purchase is
 * cached and its payload is looked up in the reporter's productMap. With server verification on,
 * the purchase is only recorded; otherwise the result is dispatched and events go to each
 * analytics channel that AdPlugIn reports as enabled.
 */
package com.calvonia.adplugin;

import android.os.Bundle;

import com.gameanalytics.sdk.GameAnalytics;
import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.utils.BillingHelper;
import com.utils.BillingResult;
import com.utils.ChargeInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is bound to one reporter and works by writing into that reporter's state and
 * calling its methods.
 */
class PurchaseCallback implements BillingHelper.ResultListener
{
    /**
     * This is the reporter whose pending flag, product map, cache and dispatch methods the
     * callback uses. It is set once in the constructor.
     */
    final AdPurchaseReporter owner;

    PurchaseCallback(AdPurchaseReporter reporter) {
        owner = reporter;
    }

    @Override
    public void onResult(ChargeInfo chargeinfo, BillingResult result) {
        // The flag is cleared before any check, so every outcome, including each early return,
        // ends the pending request.
        owner.requestPending = false;
        if (chargeinfo == null) {
            // With no charge info there is no sku to read, so the failure is reported against the
            // sku the reporter stored for the pending request.
            owner.dispatchPurchaseResult(owner.pendingSku, false, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), false);
            return;
        }
        // Without an sdkManager the charge is reported as failed, even when billing itself
        // succeeded.
        if (null == owner.sdkManager) {
            owner.dispatchPurchaseResult(chargeinfo.getSku(), false, StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), false);
            return;
        }
        if (result.isSuccess()) {
            // The purchase is cached before either branch below, so it is kept whether it is then
            // only recorded or dispatched.
            owner.cachePurchase(chargeinfo);
            // productMap is shared, so it is read under the reporter's static lock. The lock is
            // held only for this single lookup.
            AdPurchaseReporter.listLock.lock();
            AdPayload payload = owner.productMap.get(chargeinfo.getSku());
            AdPurchaseReporter.listLock.unlock();
            if (payload != null) {
                // With server verification on, the purchase is recorded with arguments 1 and 0,
                // and none of the events below are sent from this path.
                if (owner.isServerVerifyEnabled()) {
                    owner.recordPurchase(chargeinfo, 1, 0);
                }
                else {
                    owner.dispatchPurchaseResult(chargeinfo.getSku(), true, payload.extra, chargeinfo.getReceipt(), chargeinfo.getSignature(), false);

                    if(AdPlugIn.getIsUseT() && AdPlugIn.getIsTIS()) {
                        // The value sent is payload.count divided by 1000. For example, a count of
                        // 1990 gives 1.99.
                        AdPlugIn.galdeliaPurchaseEvent(
                                chargeinfo.getSku(),
                                payload.extra,
                                1,
                                Double.valueOf(payload.count) / 1000,
                                chargeinfo.getReceipt(),
                                chargeinfo.getSignature()
                        );
                    }
                    if(AdPlugIn.getIsUseGA()) {
                        // Unlike the other calls, this one receives payload.count as is, not
                        // divided by 1000.
                        GameAnalytics.addBusinessEventWithCurrency(payload.extra, payload.count, "", chargeinfo.getSku(), "", chargeinfo.getReceipt(), StringDecoder.decode(""), chargeinfo.getSignature());
                    }

                    // event name: prefix plus the part of the sku after the last separator
                    String event;
                    String prefix = StringDecoder.decode("");

                    // lastIndexOf returns -1 when the separator is absent, and then the whole sku
                    // is used. If the separator is found at index 7, the event keeps the sku from
                    // index 8 on.
                    int lastIndex = chargeinfo.getSku().lastIndexOf(StringDecoder.decode(""));
                    if (-1 == lastIndex) {
                        event = prefix + chargeinfo.getSku();
                    } else {
                        event = prefix + chargeinfo.getSku().substring(lastIndex + 1);
                    }

                    // This event is sent only when MoPubAdManager reports that a refresh is due.
                    if(MoPubAdManager.getInstance().isRefreshDue()) {
                        AdPlugIn.galdeliaEvent(event);
                    }

                    // The counter is incremented once for each purchase that reaches this point,
                    // whichever channels are enabled. The value it returns is attached as a user
                    // property by each enabled channel below.
                    int nLaunch = MoPubAdManager.getInstance().incrementLaunchCount2();

                    if(AdPlugIn.getIsUseFiA()) {
                        AdPlugIn.firebaseEvent(StringDecoder.decode("") + event);
                        AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), String.valueOf(nLaunch));
                    }

                    if(AdPlugIn.getIsUseTG()) {
                        AdPlugIn.TGAAdEvent(StringDecoder.decode("") + event);
                        JSONObject propertiesJSON = new JSONObject();
                        try {
                            propertiesJSON.put(StringDecoder.decode(""), nLaunch);
                            AdPlugIn.setTGARoiAdUserProperties(propertiesJSON);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if(AdPlugIn.getIsUseF()) {
                        AdPlugIn.facebookLogEvent(event);
                        Bundle params = new Bundle();
                        params.putInt(StringDecoder.decode(""), nLaunch);
                        AdPlugIn.setFacebookUserProperties(params);
                    }

                    // Tracking uses the same value that was passed to the purchase event, which is
                    // the count divided by 1000.
                    owner.trackAdEvent(chargeinfo.getSku(), Double.valueOf(payload.count) / 1000, payload.extra);
                }
            }
            else {
                if (owner.isServerVerifyEnabled()) {
                    owner.recordPurchase(chargeinfo, 1, 0);
                }
                else {
                    // With no payload for the sku, a decoded constant takes the place of the
                    // payload's extra data.
                    owner.dispatchPurchaseResult(chargeinfo.getSku(), true, StringDecoder.decode(""),
                            chargeinfo.getReceipt(), chargeinfo.getSignature(), false);

                    if(AdPlugIn.getIsUseT() && AdPlugIn.getIsTIS()) {
                        // The value is fixed at 0.0 because there is no payload count to derive it
                        // from. Unlike the payload branch, this branch sends no GameAnalytics
                        // business event.
                        AdPlugIn.galdeliaPurchaseEvent(
                                chargeinfo.getSku(),
                                StringDecoder.decode(""),
                                1,
                                0.0,
                                chargeinfo.getReceipt(),
                                chargeinfo.getSignature()
                        );
                    }

                    String event;
                    String prefix = StringDecoder.decode("");
                    int lastIndex = chargeinfo.getSku().lastIndexOf(StringDecoder.decode(""));
                    if (-1 == lastIndex) {
                        event = prefix + chargeinfo.getSku();
                    } else {
                        event = prefix + chargeinfo.getSku().substring(lastIndex + 1);
                    }

                    if(MoPubAdManager.getInstance().isRefreshDue()) {
                        AdPlugIn.galdeliaEvent(event);
                    }

                    int nLaunch = MoPubAdManager.getInstance().incrementLaunchCount2();

                    if(AdPlugIn.getIsUseFiA()) {
                        AdPlugIn.firebaseEvent(StringDecoder.decode("") + event);
                        AdPlugIn.firebaseSetUserProperty(StringDecoder.decode(""), String.valueOf(nLaunch));
                    }

                    if(AdPlugIn.getIsUseTG()) {
                        AdPlugIn.TGAAdEvent(StringDecoder.decode("") + event);
                        JSONObject propertiesJSON = new JSONObject();
                        try {
                            propertiesJSON.put(StringDecoder.decode(""), nLaunch);
                            AdPlugIn.setTGARoiAdUserProperties(propertiesJSON);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if(AdPlugIn.getIsUseF()) {
                        AdPlugIn.facebookLogEvent(event);
                        Bundle params = new Bundle();
                        params.putInt(StringDecoder.decode(""), nLaunch);
                        AdPlugIn.setFacebookUserProperties(params);
                    }

                    // The purchase is tracked with a value of 0.0.
                    owner.trackAdEvent(chargeinfo.getSku(), 0.0, StringDecoder.decode(""));
                }
            }
        }
        else {
            // A failed billing result still forwards the receipt and signature from the charge
            // info.
            owner.dispatchPurchaseResult(chargeinfo.getSku(), false, StringDecoder.decode(""), chargeinfo.getReceipt(), chargeinfo.getSignature(), false);
        }
    }
}
