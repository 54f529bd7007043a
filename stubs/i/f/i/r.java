// Stands in for the HTTP request library's (RxHttp's) request: a GET whose JSON Gson turns into a class, as an RxJava 3 Observable.
package i.f.i;

import android.util.Log;

import com.google.gson.Gson;

import i.e_2;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class r {
    /** System property prefix: "stubs.host.HOST" = "http://127.0.0.1:PORT" sends requests for HOST there. */
    public static final String HOST_PROPERTY = "stubs.host.";
    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;
    private final String url;

    private r(String url) {
        this.url = url;
    }

    public static r r(String url) {
        return new r(url);
    }

    public static void q(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void t(boolean debugLog, boolean segmentPrint) {
        debug = debugLog;
    }

    /** The answer as type, fetched on an IO thread. */
    public <T> Observable<T> b(Class<T> type) {
        return Observable.fromCallable(() -> {
            HttpUrl target = HttpUrl.get(url);
            String local = System.getProperty(HOST_PROPERTY + target.host());
            if (local != null) {
                HttpUrl base = HttpUrl.get(local);
                target = target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            }
            if (debug) Log.d("RxHttp", "GET " + target);
            return new Gson().fromJson(e_2.fetch(client, target), type);
        }).subscribeOn(Schedulers.io());
    }
}
