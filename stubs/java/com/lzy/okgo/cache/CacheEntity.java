// Stand-in for OkGo 2.x's com.lzy.okgo.cache.CacheEntity: only the "never expires" cache time the code sets.
package com.lzy.okgo.cache;

public class CacheEntity {
    public static final long CACHE_NEVER_EXPIRE = -1;
}
