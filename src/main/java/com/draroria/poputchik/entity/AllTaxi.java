/*
 * Holds one trip listing as plain string fields: start and finish coordinates, vehicle, person,
 * price and status. It is the element type of the array in GetAllTaxisResponse and the single
 * record in GetSingleBidResponse.
 */
package com.draroria.poputchik.entity;

public class AllTaxi {
    public String avatar;
    public String color;
    public String count;
    public String currency;
    public String dob;
    public String fromStart;
    public String gender;
    public String id;
    public String id_app;
    /**
     * Coordinates, counts and prices are all kept as text, so any caller needing numbers must
     * parse them and deal with null or malformed values there.
     */
    public String lat;
    public String latFinish;
    public String lng;
    public String lngFinish;
    public String mark;
    public String model;
    public String name;
    public String phone;
    public String price;
    public String status;
    public String time_start;
    public String toFinish;
    public String type;

    /**
     * Prints every field quoted, in declaration order; a null field shows as 'null', which looks
     * the same as the literal text null.
     */
    @Override public String toString() {
        return "AllTaxi{" +
                "avatar='" + avatar + '\'' +
                ", color='" + color + '\'' +
                ", count='" + count + '\'' +
                ", currency='" + currency + '\'' +
                ", dob='" + dob + '\'' +
                ", fromStart='" + fromStart + '\'' +
                ", gender='" + gender + '\'' +
                ", id='" + id + '\'' +
                ", id_app='" + id_app + '\'' +
                ", lat='" + lat + '\'' +
                ", latFinish='" + latFinish + '\'' +
                ", lng='" + lng + '\'' +
                ", lngFinish='" + lngFinish + '\'' +
                ", mark='" + mark + '\'' +
                ", model='" + model + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", price='" + price + '\'' +
                ", status='" + status + '\'' +
                ", time_start='" + time_start + '\'' +
                ", toFinish='" + toFinish + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
