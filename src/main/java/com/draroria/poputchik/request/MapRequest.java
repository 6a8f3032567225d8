/*
 * Volley string request like HashMapRequest but accepting any Map; sendRequest uses it.
 */
package com.draroria.poputchik.request;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import java.util.Map;

final class MapRequest extends StringRequest {

    final Map params;


    MapRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    /**
     * Volley form-encodes this unchecked raw map as the request body, so every entry must be a
     * string.
     */
    @Override
    protected Map<String, String> getParams() {
        return params;
    }

}
