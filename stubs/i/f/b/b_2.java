// Stands in for the HTTP request library's (RxHttp's) cache modes.
package i.f.b;

public enum b_2 {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
