/*
 * Request body for users.delete-dialogs that wraps one order id in a private nested data object,
 * so callers can only supply the id.
 */
package com.draroria.poputchik.entity;

public class DeleteDialogRequest {

    String action = "users.delete-dialogs";
    DeletionData data;

    public DeleteDialogRequest(String idOrder) {
        this.data = new DeletionData(idOrder);
    }

    private class DeletionData {

        String idOrder;

        DeletionData(String idOrder) {
            this.idOrder = idOrder;
        }
    }
}
