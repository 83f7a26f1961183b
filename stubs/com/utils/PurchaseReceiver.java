// Stand-in for the billing helper's receiver of the store's "purchases updated" broadcast (the app's billing
// helper, not served here): it tells its listener.
package com.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PurchaseReceiver extends BroadcastReceiver {
    public interface Listener {
        void onPurchasesUpdated();
    }

    private final Listener listener;

    public PurchaseReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onPurchasesUpdated();
        }
    }
}
