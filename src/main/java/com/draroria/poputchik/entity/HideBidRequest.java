/*
 * Request body for users.update-driver-status. HideBidData carries a phone id, a bid id and a
 * status fixed at "1" that callers cannot change.
 */
package com.draroria.poputchik.entity;

public class HideBidRequest {

    final String action = "users.update-driver-status";
    HideBidData data;

    public HideBidRequest(String idPhone, String id) {
        data = new HideBidData(idPhone, id);
    }

    public class HideBidData {

        public String idPhone;
        final String status = "1";
        public String id;

        public HideBidData(String idPhone, String id) {
            this.idPhone = idPhone;
            this.id = id;
        }
    }
}
