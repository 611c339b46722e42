/*
 * init builds one OkHttpClient with a cookie store kept in a file and 10-second connect, read and
 * write timeouts. It passes the client to q.n and then sets up the RxHttp disk cache.
 */
package com.melrivel.facemaker.util;

import android.app.Application;

import j.f.i.q;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;

public class HttpInitializer {

    static {
        new OkHttpClient.Builder()
                .build();
    }

    public static void init(Application application) {
        File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        q.n(okHttpClient);
        q.p(true, true);
        // Cached responses go to RxHttpCache under the external cache dir with a size limit of
        // 100000. Going by the mode's name, requests use the network and read the cache on
        // failure. The time parameter is left out of cache keys.
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"),
                100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
