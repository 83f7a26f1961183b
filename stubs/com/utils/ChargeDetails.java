// Stand-in for the billing helper's product details (the app's billing helper, not served here): a product the
// store sells, with its item type, shown price, currency and price in thousandths of the currency's unit.
package com.utils;

public class ChargeDetails {
    private final String sku;
    private final String type;
    private final String price;
    private final String currencyCode;
    private final int priceAmount;

    public ChargeDetails(String sku, String type, String price, String currencyCode, int priceAmount) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.currencyCode = currencyCode;
        this.priceAmount = priceAmount;
    }

    String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getPriceAmount() {
        return priceAmount;
    }
}
