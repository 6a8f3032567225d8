package com.draroria.poputchik.billing;

/**
 * Callback to notify the status of an inventory refresh operation.
 */
public interface InventoryCallback {
    /**
     * Inventory request complete.
     *
     * @param status    Status of the refresh. See {@link InventoryStatus}.
     * @param inventory The inventory returned, or null on failure.
     */
    void onInventory(InventoryStatus status, Inventory inventory);
}
