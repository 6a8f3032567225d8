package com.draroria.poputchik.utils;

import android.app.Application;

import com.a.b.a.n;
import com.a.b.o;
import com.a.b.r;
import com.c.a.b.d_2;

public class ApplicationController extends Application {

	private r requestQueue;
	private static ApplicationController instance;

	/**
	 * Returns null until onCreate has run.
	 */
	public static synchronized ApplicationController getInstance() {
		return instance;
	}

    private void initImageLoader() {

        d_2 defaultOptions = new com.c.a.b.f().a(true).b(true).a();

        // The size arguments are 2 * 1024 * 1024 = 2,097,152 bytes and 30 * 1024 * 1024 =
        // 31,457,280 bytes.
        com.c.a.b.h config = new com.c.a.b.j(getApplicationContext())
                .a(5)
                .b(3)
                .a()
                .a(new com.c.a.a.b.a.c(2 * 1024 * 1024))
                .c(2 * 1024 * 1024)
                .d(30 * 1024 * 1024)
                .a(defaultOptions)
                .a(new com.c.a.a.a.b.b_2())
                .b();

        com.c.a.b.g.a().a(config);


    }


    public <T> void addToRequestQueue(o < T > request) {
		// Every request gets the same tag object.
		request.a((Object) "VolleyPatterns");
		getRequestQueue().a(request);
	}

	public r getRequestQueue() {
		// Created on first use, then shared by all requests.
		if (requestQueue == null)
			requestQueue = n.a(getApplicationContext());

		return requestQueue;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getInstance is non-null during initImageLoader and afterwards.
		instance = this;
        initImageLoader();
	}
}
