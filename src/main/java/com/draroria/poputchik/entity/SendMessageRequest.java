/*
 * Request body for users.chat-people: the constructor copies addresser, addressee, text and order
 * id into a private nested object, so this constructor is the only way to fill it.
 */
package com.draroria.poputchik.entity;

public class SendMessageRequest {

    final String action = "users.chat-people";
    MessageData data;

    /**
     * The ids are taken as strings here, whereas ListOfDialogsRequest takes sender and recipient
     * as Long.
     */
    public SendMessageRequest(String addresser, String addressee, String text, String idOrder) {
        data = new MessageData(addresser, addressee, text, idOrder);
    }

    private class MessageData {

        String addresser;
        String addressee;
        String text;
        String idOrder;

        MessageData(String addresser, String addressee, String text, String idOrder) {
            this.addresser = addresser;
            this.addressee = addressee;
            this.text = text;
            this.idOrder = idOrder;
        }
    }
}
