/*
 * Request body for users.get-single-chat, carrying sender and recipient ids plus an order id in a
 * private nested object.
 */
package com.draroria.poputchik.entity;

public class ListOfDialogsRequest {

    final String action = "users.get-single-chat";
    DialogData data;

    public ListOfDialogsRequest(Long addresser, Long addressee, String idOrder) {
        data = new DialogData(addresser, addressee, idOrder);
    }

    private class DialogData {

        /**
         * Boxed Long: a null id is stored as is, because nothing here unboxes it.
         */
        Long addresser;
        Long addressee;
        String idOrder;

        DialogData(Long addresser, Long addressee, String idOrder) {
            this.addresser = addresser;
            this.addressee = addressee;
            this.idOrder = idOrder;
        }
    }
}
