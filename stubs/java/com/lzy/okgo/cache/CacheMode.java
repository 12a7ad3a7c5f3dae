// Stand-in for OkGo 2.x's com.lzy.okgo.cache.CacheMode: the cache modes the code sets.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Always ask the network, keep nothing. */
    NO_CACHE
}
