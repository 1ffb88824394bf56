/*
 * Stand-in for the in-app billing helper over Google Play's billing service, which is not
 * rebuilt here. Setup succeeds, the inventory holds only what a test's own call put in
 * ownedSkus (nothing otherwise), and every purchase answers unpaid.
 */
package com.billing.util;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class BillingHelper {
    /** The SKUs the player owns. Only a test adds to it. */
    public static final Set<String> ownedSkus = new HashSet<String>();

    public interface SetupListener {
        void onSetupFinished(BillingResult result);
    }

    public interface InventoryListener {
        void onInventoryReceived(BillingResult result, Inventory inventory);
    }

    public interface PurchaseListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public BillingHelper(Context context, String publicKey) {
    }

    public void initialize() {
    }

    public void startSetup(SetupListener listener) {
        listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful."));
    }

    public void queryInventoryAsync(InventoryListener listener) {
        listener.onInventoryReceived(new BillingResult(BillingResult.OK, "Inventory refresh successful."),
                new Inventory(ownedSkus));
    }

    public void launchPurchaseFlow(Activity activity, String sku, PurchaseListener listener) {
        listener.onPurchaseFinished(new BillingResult(BillingResult.ITEM_NOT_PAID, "Purchase of " + sku + " was not paid."), null);
    }

    public void dispose() {
    }
}
