/*
 * Reverse-geocodes a coordinate pair through the Google Geocoding JSON service and keeps parts of
 * the first result's address. geocode fills street, district, city, county, region, country and
 * postal code, choosing the field from the first type of each address component. Only city and
 * county can be read afterwards. Results live in instance fields, so an instance holds the answer
 * of its latest geocode call.
 */
package com.draroria.poputchik.geo;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressLookup {

    private String street;
    private String district;
    private String city;
    private String region;
    private String country;
    private String county;
    private String postalCode;

    public AddressLookup() {
        street = "";
        district = "";
        city = "";
        region = "";
        country = "";
        county = "";
        postalCode = "";
    }

    public String getCity() {
        return city;
    }

    public void geocode(Double xLatitude, Double xLongitude) {

        JSONObject jsonObj;
        String strAddress = "";

        try {

            // Fields are cleared before the request, so a failed lookup or a non-OK status leaves
            // them empty instead of keeping a previous call's values. An exception part way
            // through keeps whatever was set before it.
            street = "";
            district = "";
            city = "";
            region = "";
            country = "";
            county = "";
            postalCode = "";

            // The maps.url system property, when set, replaces the host part. If fetchJson returns
            // null, getString throws, and the catch below absorbs it.
            jsonObj = HttpJsonClient.fetchJson(System.getProperty("maps.url", "http://maps.googleapis.com") + "/maps/api/geocode/json?latlng=" + xLatitude + "," + xLongitude + "&sensor=true");

            strAddress = jsonObj.getString("status");
            if (strAddress.equalsIgnoreCase("OK")) {
                JSONObject firstObj = jsonObj.getJSONArray("results").getJSONObject(0);
                JSONArray addrCompArray = firstObj.getJSONArray("address_components");

                for (int ii = 0; ii < addrCompArray.length(); ii++) {
                    JSONObject componentObj = addrCompArray.getJSONObject(ii);
                    strAddress = componentObj.getString("long_name");
                    String strType = componentObj.getJSONArray("types").getString(0);

                    if (!TextUtils.isEmpty(strAddress) || !strAddress.equals(null) || strAddress.length() > 0 || strAddress != "") {
                        // A street_number sets street with a trailing space and a route appends to
                        // it, so "12" then "Main St" gives "12 Main St". If the route came first,
                        // the number would replace it.
                        if (strType.equalsIgnoreCase("street_number"))
                            street = strAddress + " ";
                        else if (strType.equalsIgnoreCase("route"))
                            street += strAddress;
                        else if (strType.equalsIgnoreCase("sublocality"))
                            district = strAddress;
                        else if (strType.equalsIgnoreCase("locality"))
                            city = strAddress;
                        else if (strType.equalsIgnoreCase("administrative_area_level_2"))
                            county = strAddress;
                        else if (strType.equalsIgnoreCase("administrative_area_level_1"))
                            region = strAddress;
                        else if (strType.equalsIgnoreCase("country"))
                            country = strAddress;
                        else if (strType.equalsIgnoreCase("postal_code"))
                            postalCode = strAddress;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCounty() {
        return county;
    }
}
