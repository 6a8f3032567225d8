/*
 * Application subclass that keeps a static reference to itself, set in onCreate, and one lazily
 * built Volley queue that addToRequestQueue feeds. onCreate also configures the global image
 * loader.
 */
package com.draroria.poputchik.utils;

import android.app.Application;

import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ApplicationController extends Application {

	private RequestQueue requestQueue;
	private static ApplicationController instance;

	/**
	 * Returns null until the application's onCreate has run.
	 */
	public static synchronized ApplicationController getInstance() {
		return instance;
	}

    private void initImageLoader() {

        DisplayImageOptions defaultOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();

        // The loader uses five threads. Both memory limits are 2 * 1024 * 1024 = 2,097,152 bytes,
        // the disc cache is 30 MiB, and cached files are named by hash code.
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(5)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .discCacheSize(30 * 1024 * 1024)
                .defaultDisplayImageOptions(defaultOptions)
                .discCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator())
                .build();

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);


    }


    public <T> void addToRequestQueue(Request < T > request) {
		// Every queued request gets the same tag, so all can be cancelled together with
		// RequestQueue.cancelAll.
		request.setTag("VolleyPatterns");
		getRequestQueue().add(request);
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null)
			requestQueue = Volley.newRequestQueue(getApplicationContext());

		return requestQueue;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
        initImageLoader();
	}
}
