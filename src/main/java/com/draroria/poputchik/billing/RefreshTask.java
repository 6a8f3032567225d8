/*
 * Runs one inventory fetch through the InventoryManager, then posts the result to the caller's
 * Handler as a RefreshDeliveryTask.
 */
package com.draroria.poputchik.billing;

import android.os.Handler;

import java.util.List;

/** Refresh task. */
class RefreshTask implements Runnable {
    final InventoryManager manager;
    final boolean forceRefresh;
    final List filters;
    final InventoryCallback callback;
    final Handler handler;

    RefreshTask(InventoryManager manager, boolean forceRefresh, List filters,
                 InventoryCallback callback, Handler handler) {
        this.manager = manager;
        this.forceRefresh = forceRefresh;
        this.filters = filters;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        InventoryStatus status = new InventoryStatus(
                0, "Inventory refresh successful.");
        // If fetch throws an InventoryException, the exception's status replaces the success
        // status and inv stays null, so the callback receives null.
        Inventory inv = null;
        try {
            inv = manager.fetch(forceRefresh, filters);
        } catch (InventoryException exc) {
            status = exc.getStatus();
        }

        // finish is called after both success and failure, and before any delivery.
        manager.finish();

        // Nothing is posted once the manager is destroyed or when no callback was given.
        if (!manager.destroyed && callback != null) {
            handler.post(new RefreshDeliveryTask(this, status, inv));
        }

    }
}
