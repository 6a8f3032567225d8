/*
 * Sends commands to the API server. Each method builds a JSON text of the form {"action": name,
 * "data": {...}}, stores it under the single form parameter "data", and queues a Volley POST
 * through ApplicationController's shared request queue. The server's reply reaches the given
 * Response.Listener as a string, and failures go to the ErrorListener. apiUrl is read once, when
 * the class loads, from the api.url system property, with a built-in default.
 */
package com.draroria.poputchik.request;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.draroria.poputchik.utils.ApplicationController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * this class call request to server
 */

public class ServerRequest {
    /**
     * This static field is shared by every request; setting the property after the class has
     * loaded changes nothing unless this field is reassigned.
     */
    static String apiUrl = System.getProperty("api.url", "http://api.example/apps_api/api.php");

    // method 1 is POST; the retry policy is a 40 s timeout, one retry and a backoff multiplier of 1
    private static void sendRequest(int method, Response.Listener<String> listener, Response.ErrorListener errorListener, Map<String, String> params) {
        // The request goes through MapRequest, so any Map implementation can supply the form
        // parameters.
        MapRequest req = new MapRequest(method, apiUrl, listener, errorListener, params);
        req.setRetryPolicy(new DefaultRetryPolicy(40000,
                1,
                1.0F));
        // Queuing is asynchronous: the method returns before the request is sent, and the
        // listeners are called later.
        ApplicationController.getInstance().addToRequestQueue(req);
    }

    /**
     * Sends a JSON text built by the caller, unchanged, as the data parameter. It uses the same
     * timeout and retry settings as sendRequest but goes through HashMapRequest.
     */
    public static void sendData(Response.Listener<String> listener, Response.ErrorListener errorListener, String data) {
        Log.v("ServerRequest", "request=" + data);
        // Request a string response from the provided URL.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data", data);

        HashMapRequest req = new HashMapRequest(Request.Method.POST, apiUrl, listener, errorListener, params);
        req.setRetryPolicy(new DefaultRetryPolicy(40000,
                1,
                1.0F));
        // Add the request to the RequestQueue.
        ApplicationController.getInstance().addToRequestQueue(req);
    }


    /**
     * Asks the server to end the session for token, which is sent as data.token.
     */
    public static void logout(String token, Response.Listener<String> onReady, Response.ErrorListener onError) {
        // Post params to be sent to the server
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", "{\"action\":\"users.logout\",\"data\":{\"token\":\"" + token + "\"}}");
        sendRequest(Request.Method.POST, onReady, onError, params);
    }



    /**
     * @param phone     - data from phone number
     * @param token    - token
     * @param password - password as received from the user
     * @param onReady
     * @param onError
     */
    public static void login(String phone, String token, String password, Response.Listener<String> onReady, Response.ErrorListener onError) {
        // Post params to be sent to the server
        Map<String, String> params = new HashMap<String, String>();
        // JSONObject.quote escapes each value and adds the surrounding quotes, so login("555",
        // "t", "p") sends
        // {"action":"users.auth","data":{"phone":"555","token":"t","password":"p"}}.
        params.put("data", "{\"action\":\"users.auth\",\"data\":{\"phone\":" + JSONObject.quote(phone) + ",\"token\":" + JSONObject.quote(token) + ",\"password\":" + JSONObject.quote(password) + "}}");
        sendRequest(Request.Method.POST, onReady, onError, params);
    }

    /**
     * @param phone data from phone number
     * @param password password as received from the user
     */
    public static void register(String token, String phone, String password, String name, String gender, String age,
                                String avatar, Response.Listener<String> onReady, Response.ErrorListener onError) {
        // Post params to be sent to the server
        Map<String, String> params = new HashMap<String, String>();
        // Builds a users.reg command in which every value is escaped and quoted by
        // JSONObject.quote, so age reaches the server as a JSON string, not a number.
        params.put("data",
                "{\"action\":\"users.reg\",\"data\":{\"token\":"+JSONObject.quote(token)+",\"phone\":" + JSONObject.quote(phone) +
                        ",\"password\":" + JSONObject.quote(password) +
                        ",\"name\":" + JSONObject.quote(name) +
                        ",\"gender\":" + JSONObject.quote(gender) +
                        ",\"age\":" + JSONObject.quote(age) + "}," +
                        "\"avatar\":" + JSONObject.quote(avatar) + "}");
        sendRequest(Request.Method.POST, onReady, onError, params);
    }


    public static void createPeopleStatus(String token, String startLat, String endLat, String startLon, String endLon,
                                          String status, String start, String end, String date, String gender, String phone,
                                          String currency, String price, String num, Response.Listener<String> onReady, Response.ErrorListener onError) {

        // Post params to be sent to the server
        Map<String, String> params = new HashMap<String, String>();
        // The token goes under the key id, with type client. The coordinates arrive in the order
        // startLat, endLat, startLon, endLon but are written as latStart, lngStart, latFinish,
        // lngFinish. Only name, fromStart and toFinish go through JSONObject.quote; the other
        // values are placed between literal quotes, so every value, including price and count,
        // reaches the server as a JSON string.
        params.put("data", "{\"action\":\"users.create-people-status\",\"data\":{\"type\":\"client\",\"id\":\"" + token + "\",\"latStart\":\"" + startLat + "\",\"lngStart\":\"" + startLon +
                "\",\"latFinish\":\"" + endLat + "\",\"lngFinish\":\"" + endLon + "\",\"name\":"+ JSONObject.quote(status)  +
                ",\"fromStart\":" + JSONObject.quote(start) + ",\"toFinish\":" + JSONObject.quote(end) + ",\"date\":\"" + date +
                "\",\"gender\":\"" + gender + "\",\"phone\":\"" + phone + "\",\"currency\":\"" + currency + "\",\"price\":\"" + price + "\",\"count\":\"" + num + "\"}}");
        // Logs the whole parameter map at error level before sending it.
        Log.e("ServerRequest", params.toString());
        sendRequest(Request.Method.POST, onReady, onError, params);
    }

    public static void createDriverStatus(String token, String startLat, String endLat, String startLon, String endLon,
                                          String color, String mark, String model, String email, String start, String end,
                                          String date, String num, String price, String gender, String phone,
                                          String currency, Response.Listener<String> onReady, final Response.ErrorListener onError) {
        Map<String, String> params = new HashMap<String, String>();
        // Same layout as createPeopleStatus but with type driver, plus color, mark and model. The
        // email parameter is sent under the key name, and mark, model, name, fromStart and
        // toFinish are the values escaped by JSONObject.quote.
        params.put("data", "{\"action\":\"users.create-driver-status\",\"data\":{" +
                "\"type\":\"driver\",\"id\":\"" + token + "\",\"latStart\":\"" + startLat + "\",\"lngStart\":\"" + startLon +
                "\",\"latFinish\":\"" + endLat + "\",\"lngFinish\":\"" + endLon +
                "\",\"color\":\"" + color + "\",\"mark\":" + JSONObject.quote(mark) + ",\"model\":" + JSONObject.quote(model) + ",\"name\":" + JSONObject.quote(email) +
                ",\"fromStart\":" + JSONObject.quote(start) + ",\"toFinish\":" + JSONObject.quote(end) + ",\"date\":\"" + date +
                "\",\"count\":\"" + num + "\",\"price\":\"" + price +
                "\",\"gender\":\"" + gender + "\",\"phone\":\"" + phone + "\",\"currency\":\"" + currency + "\"}}");
        Log.e("params", params.toString());
        sendRequest(Request.Method.POST, onReady, onError, params);
    }

    public static void getMyClaim(String token, Response.Listener<String> onReady, Response.ErrorListener onError) {
        Map<String, String> params = new HashMap<String, String>();
        // Requests the claims of the user identified by token under the users.getMyClaim action.
        params.put("data", "{\"action\":\"users.getMyClaim\",\"data\":{\"token\":\"" + token + "\"}}");
        sendRequest(Request.Method.POST, onReady, onError, params);
    }

    public static void getChatPeople(String token, Response.Listener<String> onReady, Response.ErrorListener onError) {
        Map<String, String> params = new HashMap<String, String>();
        // Here the token is sent under the key addresser rather than token.
        params.put("data", "{\"action\":\"users.get-chat-people\",\"data\":{\"addresser\":\"" + token + "\"}}");
        Log.e("params", params.toString());
        sendRequest(Request.Method.POST, onReady, onError, params);
    }
}
