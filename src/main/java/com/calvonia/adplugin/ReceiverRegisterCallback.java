/*
 * When billing setup succeeds and the reporter has an sdkManager, it marks the reporter
 * initialized. It then creates a BillingReceiver bound to the AdPurchaseReporter singleton,
 * registers it on the reporter's activity for one action, and prints the status message. A failed
 * result or a missing sdkManager changes nothing.
 */
package com.calvonia.adplugin;

import android.content.IntentFilter;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.utils.BillingHelper;
import com.utils.BillingReceiver;
import com.utils.BillingResult;

class ReceiverRegisterCallback implements BillingHelper.OnReadyListener {
    final AdPurchaseReporter eventQueue;

    ReceiverRegisterCallback(AdPurchaseReporter ed) {
        eventQueue = ed;
    }

    @Override
    public void onReady(BillingResult starkInitStatus) {
        if (!starkInitStatus.isSuccess())
            return;
        if (eventQueue.sdkManager == null)
            return;
        else {
            eventQueue.initialized = true;
            eventQueue.adListener = new BillingReceiver(AdPurchaseReporter.getInstance());
            IntentFilter filter = new IntentFilter(StringDecoder.decode(""));
            eventQueue.activity.registerReceiver(eventQueue.adListener, filter);
            System.out.println(StringDecoder.decode("") + starkInitStatus.getMessage());
            return;
        }
    }
}
