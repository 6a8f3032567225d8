/*
 * Reply listing dialogs, each with a name, a user id and an order id.
 */
package com.draroria.poputchik.entity;

public class ListOfDialogsResponse {

    public static class Dialog{

        public String name;
        public String idUser;
        public String idOrder;
    }

    public Dialog[] data;
    public String status;
}
