// Stand-in for the in-app billing helper over the store's billing service, which can't be had
// here: setup succeeds, the store reports no purchases, and a purchase attempt ends unpaid.
// Answers come later on the main thread, as the service's do.
package com.pelvovo.elpenitente.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /** Tests only: a SKU the stand-in store reports as owned and sells. Main code never sets it. */
    public static String testOwnedSku;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public IabHelper(Context ctx, String base64PublicKey) {}

    public void enableDebugLogging(boolean enable) {}

    public void startSetup(OnIabSetupFinishedListener listener) {
        handler.post(() -> listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.")));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        Inventory inv = new Inventory();
        if (testOwnedSku != null) inv.addPurchase(new Purchase(testOwnedSku));
        handler.post(() -> listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv));
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        boolean paid = sku.equals(testOwnedSku);
        handler.post(() -> listener.onIabPurchaseFinished(paid
                ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Success")
                : new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."),
                paid ? new Purchase(sku) : null));
    }

    /** The stand-in store starts no activity, so there is never a result of its own to handle. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) { return false; }
}
