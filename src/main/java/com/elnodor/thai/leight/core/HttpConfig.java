package com.elnodor.thai.leight.core;

import android.app.Application;

import i.e_2;
import i.f.b.b_2;
import i.f.l.a;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpConfig {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void initNetwork(Application application) {
        a.c_2 config = a.c();

        // If getExternalCacheDir() returns null, new File(null, name) resolves to a path relative
        // to the process directory.
        File file = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new i.f.e.a(file));

        // All three timeouts are 10 seconds; the TLS socket factory and trust manager come from
        // a.c().
        OkHttpClient client = builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(config.a, config.b)
                .build();
        i.f.i.r.q(client);
        i.f.i.r.t(true, true);

        File cacheFile = new File(application.getExternalCacheDir(), "RxHttpCache");
        e_2.h(cacheFile, 100 * 1000, b_2.REQUEST_NETWORK_FAILED_READ_CACHE);
        e_2.j("time");
    }
}
