/*
 * Request body for users.send-message-admin that nests sender, subject and message text in a data
 * object.
 */
package com.draroria.poputchik.entity;

public class MessageToAdminRequest {

    final String action = "users.send-message-admin";
    MessageToAdminData data;

    public MessageToAdminRequest(String from, String subject, String message) {
        data = new MessageToAdminData(from, subject, message);
    }

    /**
     * Non-static inner class, so creating one needs an enclosing MessageToAdminRequest; the second
     * constructor can only receive an instance made that way.
     */
    class MessageToAdminData {

        public String from;
        public String subject;
        public String message;

        MessageToAdminData(String from, String subject, String message) {
            this.from = from;
            this.subject = subject;
            this.message = message;
        }
    }

    public MessageToAdminRequest(MessageToAdminData d) {
        this.data = d;
    }
}
