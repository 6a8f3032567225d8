/*
 * Hands a finished refresh result to the callback of its RefreshTask. RefreshTask posts this to
 * its Handler, so the callback runs on that handler's thread.
 */
package com.draroria.poputchik.billing;

/** Simple task to deliver the result of RefreshTask. */
class RefreshDeliveryTask implements Runnable {
    final RefreshTask task;
    final InventoryStatus status;
    final Inventory inventory;

    RefreshDeliveryTask(RefreshTask task,
                         InventoryStatus status, Inventory inventory) {
        this.task = task;
        this.status = status;
        this.inventory = inventory;
    }

    public void run() {
        task.callback.onInventory(status, inventory);
    }
}
