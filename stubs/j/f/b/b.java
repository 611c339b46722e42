package j.f.b;

/**
 * Stand-in for RxHttp's CacheMode, which no registry here serves.
 */
public enum b {
    /** Asks the network; when the request fails, answers from the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
