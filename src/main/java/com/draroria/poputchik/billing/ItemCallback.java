package com.draroria.poputchik.billing;

/**
 * Callback to notify a status together with an item.
 */
public interface ItemCallback {
    /**
     * Reports the status and the item it refers to.
     *
     * @param status Status of the operation. See {@link InventoryStatus}.
     * @param item   The item the status refers to.
     */
    void onItemLoaded(InventoryStatus status, Item item);
}
