package com.draroria.poputchik.request;

import com.a.b.a.m;
import com.a.b.t;
import com.a.b.u;

import java.util.HashMap;
import java.util.Map;

final class HashMapRequest extends m  {

    final HashMap params;

    HashMapRequest(int method, String url, u<String> listener, t errorListener, HashMap params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> l() {
        return params;
    }
}
