/*
 * Request body for users.delete-my-claim that nests the claim id and a second id in a data object.
 */
package com.draroria.poputchik.entity;

public class DeleteBidRequest {

    public final String action = "users.delete-my-claim";

    public DeleteBidRequestData data;

    /**
     * Must stay static: the three-argument constructor builds it inside the this(...) call, where
     * no enclosing instance exists yet.
     */
    static class DeleteBidRequestData {

        public String id_claim;
        public String id;

        DeleteBidRequestData(String id_claim, String id) {
            this.id_claim = id_claim;
            this.id = id;
        }
    }

    public DeleteBidRequest(DeleteBidRequestData d) {
        this.data = d;
    }

    public DeleteBidRequest(String idClaim, String id, String token) {
        this(new DeleteBidRequestData(idClaim, id));
    }
}
