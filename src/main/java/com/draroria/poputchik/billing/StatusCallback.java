package com.draroria.poputchik.billing;

/**
 * Callback to notify status.
 */
public interface StatusCallback {
    /** Reports status. */
    void onStatus(InventoryStatus status);
}
