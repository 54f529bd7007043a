// Stands in for the HTTP request library's (RxHttp's) request: a GET whose JSON Gson turns into a class, as an RxJava 3 Observable.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;

public class RxHttp {
    /** System property prefix: "stubs.host.HOST" = "http://127.0.0.1:PORT" sends requests for HOST there. */
    public static final String HOST_PROPERTY = "stubs.host.";
    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;
    private final String url;

    private RxHttp(String url) {
        this.url = url;
    }

    public static RxHttp get(String url) {
        return new RxHttp(url);
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debugLog, boolean segmentPrint) {
        debug = debugLog;
    }

    /** The answer as type, fetched on an IO thread. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            HttpUrl target = HttpUrl.get(url);
            String local = System.getProperty(HOST_PROPERTY + target.host());
            if (local != null) {
                HttpUrl base = HttpUrl.get(local);
                target = target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            }
            if (debug) Log.d("RxHttp", "GET " + target);
            return new Gson().fromJson(RxHttpPlugins.fetch(client, target), type);
        }).subscribeOn(Schedulers.io());
    }
}
