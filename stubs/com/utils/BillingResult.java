// Stand-in for the billing helper's result of a billing call (the app's billing helper, not served here):
// a Play Billing response code (0 ok, 7 already owned, ...) with its message.
package com.utils;

public class BillingResult {
    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == BillingHelper.RESPONSE_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }
}
