/*
 * Reply carrying one AllTaxi record in data, plus a status string.
 */
package com.draroria.poputchik.entity;

public class GetSingleBidResponse {

    public AllTaxi data;
    public String status;

}
