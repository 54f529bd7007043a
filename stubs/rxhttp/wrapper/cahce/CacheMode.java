// Stands in for the HTTP request library's (RxHttp's) cache modes.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
