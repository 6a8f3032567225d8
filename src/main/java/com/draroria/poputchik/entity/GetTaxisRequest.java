/*
 * Request body for users.search_companion. The public constructor takes nine strings and forwards
 * them, in the same order, to the nested data object. Every parameter is a String, so swapped
 * arguments compile without complaint and must be caught by checking the order against the
 * parameter list.
 */
package com.draroria.poputchik.entity;

public class GetTaxisRequest {

    final String action = "users.search_companion";
    public GetTaxisRequestData data;

    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * GetTaxisRequest; the second outer constructor therefore needs one built already.
     */
    class GetTaxisRequestData {

        public String lat_current;
        public String lng_current;
        public String current_time;
        public String departure_time;
        public String search_radius;
        public String start_point;
        public String end_point;
        public String search_driver;
        public String search_fellow_taveler;

        GetTaxisRequestData(String lat_current, String lng_current, String current_time, String departure_time, String search_radius, String start_point, String end_point, String search_driver, String search_fellow_taveler) {
            this.lat_current = lat_current;
            this.lng_current = lng_current;
            this.current_time = current_time;
            this.departure_time = departure_time;
            this.search_radius = search_radius;
            this.start_point = start_point;
            this.end_point = end_point;
            this.search_driver = search_driver;
            this.search_fellow_taveler = search_fellow_taveler;
        }
    }

    /**
     * Coordinates, times and radius all arrive as text; nothing is parsed or validated here.
     */
    public GetTaxisRequest(String lat_current, String lng_current, String current_time, String departure_time, String search_radius, String start_point, String end_point, String search_driver, String search_fellow_taveler) {
        data = new GetTaxisRequestData(lat_current, lng_current, current_time, departure_time, search_radius, start_point, end_point, search_driver, search_fellow_taveler);
    }

    public GetTaxisRequest(GetTaxisRequestData d) {
        this.data = d;
    }
}
