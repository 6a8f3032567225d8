package com.draroria.poputchik.request;

import com.a.b.a.m;
import com.a.b.t;
import com.a.b.u;

import java.util.Map;

final class MapRequest extends m {

    final Map params;


    MapRequest(int method, String url, u<String> listener, t errorListener, Map params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> l() {
        return params;
    }

}
