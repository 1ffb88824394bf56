/*
 * Stand-in for the billing helper's result (Google Play billing is not rebuilt here): a
 * response code and its message.
 */
package com.billing.util;

public class BillingResult {
    public static final int OK = 0;
    public static final int ITEM_NOT_PAID = 1;

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return this.response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + this.message + " (response " + this.response + ")";
    }
}
