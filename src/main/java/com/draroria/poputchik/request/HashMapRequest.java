/*
 * Volley string request whose form parameters come from the given HashMap.
 */
package com.draroria.poputchik.request;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

final class HashMapRequest extends StringRequest  {

    final HashMap params;

    HashMapRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, HashMap params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    /**
     * Volley reads this to form-encode the POST body; the raw map is returned unchecked, so it
     * must hold only strings.
     */
    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
