package rxhttp.wrapper.cahce;

/**
 * Stand-in for RxHttp's CacheMode, which no registry here serves. The package is spelt
 * "cahce", as RxHttp spells it.
 */
public enum CacheMode {
    /** Asks the network; when the request fails, answers from the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
