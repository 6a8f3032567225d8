/*
 * Checked exception that wraps an InventoryStatus. Its message is the status message, and
 * getStatus returns the status so callers can read the response code.
 */
package com.draroria.poputchik.billing;

/**
 * Thrown when a billing operation fails; carries the failure status.
 */
public class InventoryException extends Exception {
    InventoryStatus status;

    public InventoryException(InventoryStatus status) {
        super(status.getMessage());
        this.status = status;
    }

    public InventoryStatus getStatus() {
        return status;
    }
}
