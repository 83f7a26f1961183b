// Stand-in for the billing helper's broadcast receiver (the app's billing helper, not served here), the other
// name the code gives PurchaseReceiver.
package com.utils;

public class BillingReceiver extends PurchaseReceiver {
    public BillingReceiver(Listener listener) {
        super(listener);
    }
}
