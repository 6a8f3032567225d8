/*
 * Request body for users.get-single-claim that places its single id argument in a private nested
 * data object.
 */
package com.draroria.poputchik.entity;

public class GetSingleBid {

    String action = "users.get-single-claim";
    GetSingleBidData data;

    public GetSingleBid(String id) {
        data = new GetSingleBidData(id);
    }

    private class GetSingleBidData {

        String id;

        GetSingleBidData(String id) {
            this.id = id;
        }
    }
}
