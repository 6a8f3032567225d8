/*
 * Search reply: a status string plus an array of AllTaxi listings.
 */
package com.draroria.poputchik.entity;

public class GetAllTaxisResponse {

    public AllTaxi[] data;
    public String status;
}
