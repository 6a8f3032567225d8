/*
 * Reply holding a status and a list of chat messages. Message sorts itself chronologically by
 * parsing its time text with the shared yyyy-MM-dd HH:mm:ss format.
 */
package com.draroria.poputchik.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DialogResponse {

    public static class Message implements Comparable<Message>{

        public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        public String message;
        public String idOrder;
        public String addresser;
        public String addressee;
        public String time;

        /**
         * Compares the parsed instants in milliseconds; if either time fails to parse, the stack
         * trace is printed and the two messages count as equal instead of throwing.
         */
        @Override public int compareTo(Message another) {
            try {
                Date thisMessage = dateFormat.parse(this.time);
                Date anotherMessage = dateFormat.parse(another.time);

                return Long.compare(thisMessage.getTime(), anotherMessage.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    public ArrayList<Message> data;
    public String status;
}
