// Stand-in for the billing helper's inventory (the app's billing helper, not served here): the details of the
// products asked for that the store knows, and the purchases the account owns.
package com.utils;

import java.util.HashMap;
import java.util.Map;

public class Inventory implements StoreUtils {
    private final Map<String, ChargeDetails> details = new HashMap<>();
    private final Map<String, ChargeInfo> purchases;

    Inventory(Map<String, ChargeInfo> purchases) {
        this.purchases = new HashMap<>(purchases);
    }

    void addDetails(ChargeDetails product) {
        details.put(product.getSku(), product);
    }

    public ChargeDetails getChargeDetails(String sku) {
        return details.get(sku);
    }

    public ChargeInfo getChargeInfo(String sku) {
        return purchases.get(sku);
    }
}
