/*
 * Pairs a store response code with a message. Success is exactly code 0 and isFailure is its
 * negation, so any nonzero code counts as a failure. toString shows both values for logs.
 */
package com.draroria.poputchik.billing;

/**
 * Result of a billing operation: a response code, where 0 means OK, and a message.
 */
public class InventoryStatus {
    int response;
    String message;

    public InventoryStatus(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "InventoryStatus: " + message + " (response: " + response + ")";
    }
}
