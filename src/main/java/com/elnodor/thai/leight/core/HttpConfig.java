/*
 * Builds the OkHttpClient that RxHttp sends requests through and sets up its cookie store and
 * response cache, both kept as files in the app's external cache directory. initNetwork takes the
 * Application and has to run before requests go through RxHttp, because RxHttp.init is what hands
 * the client over.
 */
package com.elnodor.thai.leight.core;

import android.app.Application;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.ssl.HttpsUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpConfig {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void initNetwork(Application application) {
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();

        // Cookies persist in the RxHttpCookie file, so they survive app restarts.
        File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieFile));

        // All three timeouts are 10 seconds; the TLS socket factory and trust manager come from
        // HttpsUtils.getSslSocketFactory().
        OkHttpClient client = builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .build();
        RxHttp.init(client);
        // Turns on RxHttp debug logging of requests and responses.
        RxHttp.setDebug(true, true);

        File cacheFile = new File(application.getExternalCacheDir(), "RxHttpCache");
        // The cache file is capped at 100 * 1000 = 100000 bytes; in this mode the network is tried
        // first and the cached response is read only when the request fails.
        RxHttpPlugins.setCache(cacheFile, 100 * 1000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // The "time" parameter is left out of the cache key, so requests that differ only in that
        // value share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
