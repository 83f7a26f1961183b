// Stand-in for the billing helper's purchase (the app's billing helper, not served here): a purchase as the
// store sends it, its JSON data (Play's purchase fields) and signature, under the several names the code reads.
package com.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeInfo {
    private final String itemType;
    private final String purchaseData;
    private final String signature;
    private final String orderId;
    private final String sku;
    private final long purchaseTime;
    private final String developerPayload;
    private final String token;

    public ChargeInfo(String itemType, String purchaseData, String signature) throws JSONException {
        this.itemType = itemType;
        this.purchaseData = purchaseData;
        this.signature = signature;
        JSONObject json = new JSONObject(purchaseData);
        orderId = json.optString("orderId");
        sku = json.optString("productId");
        purchaseTime = json.optLong("purchaseTime");
        developerPayload = json.optString("developerPayload");
        token = json.optString("purchaseToken");
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getProductId() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getOriginalJson() {
        return purchaseData;
    }

    public String getReceipt() {
        return purchaseData;
    }

    public String getSignature() {
        return signature;
    }
}
