/*
 * Billing goes through a single operation lock that start claims and finish releases. startSetup
 * must succeed first: its main-thread post sets setupDone, which fetch and launchPurchaseFlow
 * require. launchPurchaseFlow packs the store's answer into an Intent shaped like an activity
 * result and passes it straight to handleActivityResult, so a purchase ends, with the lock freed
 * and the callback called, before the launch call returns. fetch turns the store's owned SKUs into
 * an Inventory. dispose marks the manager destroyed, so later setup posts, fetches and purchase
 * results find nothing to do.
 */
package com.draroria.poputchik.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.PlayStore;

import java.util.List;

/**
 * In-app billing helper over the store: setup, inventory query on a worker thread with the result
 * delivered on the main thread, and the purchase flow, which ends in handleActivityResult. Only one
 * query or purchase runs at a time; a second one is refused with a failure status.
 */
public class InventoryManager {
    static final String TAG = "InventoryManager";

    public static final String ITEM_TYPE_INAPP = "inapp";

    // Store response codes; 0 is the only success.
    static final int RESPONSE_OK = 0;
    static final int RESPONSE_BILLING_UNAVAILABLE = 3;
    static final int RESPONSE_ERROR = 6;

    // Extras of a purchase result.
    static final String RESPONSE_CODE = "RESPONSE_CODE";
    static final String RESPONSE_MESSAGE = "RESPONSE_MESSAGE";
    static final String PRODUCT_ID = "PRODUCT_ID";

    /**
     * The setup result is posted through this main-looper handler, and it is handed to RefreshTask
     * along with the query.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set only by a successful setup post and cleared by dispose. While it is false, fetch throws
     * and launchPurchaseFlow refuses.
     */
    boolean setupDone;
    /** Read by RefreshTask on its worker thread. */
    volatile boolean destroyed;
    /**
     * Changed only inside the synchronized start and finish. asyncOperation names the current
     * holder for the refusal message and is empty when the lock is free.
     */
    boolean asyncInProgress;
    String asyncOperation = "";

    /**
     * These remember the running purchase. handleActivityResult matches requestCode and treats a
     * null purchaseCallback as no purchase in progress.
     */
    int requestCode;
    ItemCallback purchaseCallback;

    /**
     * The store is reached in process, so the context is not kept. The public key is a
     * placeholder and nothing is verified with it.
     */
    public InventoryManager(Context context, String base64PublicKey) {
    }

    /**
     * Connects to the store. The result reaches the callback from the main thread's queue, as a
     * service connection would, never from within this call.
     */
    public void startSetup(final StatusCallback callback) {
        // setupDone turns true only after a successful post has run, so this refuses a new setup
        // once an earlier one has succeeded.
        if (setupDone) {
            throw new IllegalStateException("Billing is already set up.");
        }
        // Posting instead of calling directly keeps the callback from running inside startSetup,
        // even when startSetup is called on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // If dispose ran before this post, the result is dropped and the callback is not
                // called.
                if (destroyed) {
                    return;
                }
                InventoryStatus status;
                if (PlayStore.isBillingSupported()) {
                    setupDone = true;
                    status = new InventoryStatus(RESPONSE_OK, "Setup successful.");
                } else {
                    status = new InventoryStatus(RESPONSE_BILLING_UNAVAILABLE, "Billing is not available on this device.");
                }
                if (callback != null) {
                    callback.onStatus(status);
                }
            }
        });
    }

    /**
     * Reads the owned items on a worker thread (RefreshTask); the callback runs on the main thread.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, InventoryCallback callback) {
        // On refusal the callback gets RESPONSE_ERROR naming the operation that holds the lock,
        // together with a null inventory.
        if (!start("refresh inventory")) {
            if (callback != null) {
                callback.onInventory(new InventoryStatus(RESPONSE_ERROR, "Another billing operation is in progress: " + asyncOperation), null);
            }
            return;
        }
        // Each query runs on a new thread, and the lock stays claimed until finish is called.
        new Thread(new RefreshTask(this, querySkuDetails, moreSkus, callback, handler)).start();
    }

    /**
     * The owned items. The store gives no product details, so querySkuDetails and moreSkus add
     * none.
     */
    Inventory fetch(boolean querySkuDetails, List moreSkus) throws InventoryException {
        // This is reached from the worker thread, which is why destroyed is volatile. The failure
        // is thrown with RESPONSE_BILLING_UNAVAILABLE.
        if (!setupDone || destroyed) {
            throw new InventoryException(new InventoryStatus(RESPONSE_BILLING_UNAVAILABLE, "Billing is not set up."));
        }
        Inventory inventory = new Inventory();
        // Each owned SKU becomes an in-app Item, and an empty list gives an empty Inventory.
        for (String sku : PlayStore.getOwnedSkus()) {
            inventory.addItem(new Item(ITEM_TYPE_INAPP, sku));
        }
        return inventory;
    }

    /**
     * Asks the store to sell sku. The store answers in process with what its purchase screen
     * would return to the activity, and that result goes through handleActivityResult under
     * requestCode. A refusal reaches the callback as a failure status with the store's message.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, ItemCallback callback) {
        // This check comes before start, so a refusal here leaves the lock untouched. Here, unlike
        // in queryInventoryAsync, callback must not be null.
        if (!setupDone || destroyed) {
            callback.onItemLoaded(new InventoryStatus(RESPONSE_BILLING_UNAVAILABLE, "Billing is not set up."), null);
            return;
        }
        if (!start("purchase")) {
            callback.onItemLoaded(new InventoryStatus(RESPONSE_ERROR, "Another billing operation is in progress: " + asyncOperation), null);
            return;
        }
        // Both values are stored before the store call because handleActivityResult, called below,
        // checks them.
        this.requestCode = requestCode;
        purchaseCallback = callback;

        // A null answer means the item was sold; any other string is the store's refusal message.
        String refusal = PlayStore.purchase(sku);
        Intent result = new Intent();
        if (refusal == null) {
            result.putExtra(RESPONSE_CODE, RESPONSE_OK);
            result.putExtra(PRODUCT_ID, sku);
        } else {
            result.putExtra(RESPONSE_CODE, RESPONSE_ERROR);
            result.putExtra(RESPONSE_MESSAGE, refusal);
        }
        // Success maps to RESULT_OK and a refusal to RESULT_CANCELED.
        handleActivityResult(requestCode, refusal == null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
    }

    /**
     * Ends the purchase flow started under requestCode. Returns false, doing nothing, for any
     * other request code or when no purchase is in progress.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for another request, or one that arrives after the purchase ended or after
        // dispose, is ignored so the host activity can handle it.
        if (requestCode != this.requestCode || purchaseCallback == null) {
            return false;
        }
        // The callback is taken and cleared before finish, so a repeated result for the same code
        // returns false. The lock is also free by the time the callback runs, so the callback can
        // start a new operation.
        ItemCallback callback = purchaseCallback;
        purchaseCallback = null;
        finish();

        InventoryStatus status;
        Item item = null;
        // A missing response code is read as RESPONSE_ERROR.
        int response = data.getIntExtra(RESPONSE_CODE, RESPONSE_ERROR);
        String productId = data.getStringExtra(PRODUCT_ID);
        // All three conditions are needed. For example, RESULT_OK with response 0 but no
        // PRODUCT_ID falls to the failure branch.
        if (resultCode == Activity.RESULT_OK && response == RESPONSE_OK && productId != null) {
            item = new Item(ITEM_TYPE_INAPP, productId);
            status = new InventoryStatus(RESPONSE_OK, "Purchase successful.");
        } else {
            String message = data.getStringExtra(RESPONSE_MESSAGE);
            // In that example the 0 is replaced by RESPONSE_ERROR (6), so a failure status never
            // reports success.
            status = new InventoryStatus(response == RESPONSE_OK ? RESPONSE_ERROR : response,
                    message != null ? message : "Purchase failed.");
        }
        Log.v(TAG, "Purchase finished: " + status + ", item: " + item);
        callback.onItemLoaded(status, item);
        return true;
    }

    /** Ends the manager; results still pending are dropped. */
    public void dispose() {
        // destroyed stops pending setup posts and later fetches, setupDone=false makes purchases
        // refuse, and a null purchaseCallback makes any late result return false.
        destroyed = true;
        setupDone = false;
        purchaseCallback = null;
    }

    /**
     * Claims the single-operation lock, returning false without changing anything when it is
     * already held. Being synchronized, the check and the set cannot interleave between threads.
     */
    synchronized boolean start(String operation) {
        if (asyncInProgress) {
            return false;
        }
        asyncInProgress = true;
        asyncOperation = operation;
        return true;
    }

    /** Ends the running query or purchase, so the next one may start. */
    synchronized void finish() {
        asyncInProgress = false;
        asyncOperation = "";
    }
}
