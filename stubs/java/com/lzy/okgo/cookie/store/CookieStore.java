// Stand-in for OkGo 2.x's com.lzy.okgo.cookie.store.CookieStore: where the cookie jar keeps cookies.
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void saveCookie(HttpUrl url, List<Cookie> cookies);

    List<Cookie> loadCookie(HttpUrl url);

    /** Removes every cookie kept for the url's host. */
    boolean removeCookie(HttpUrl url);
}
