package net.jalvovia;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The cookie store for clients that keep no cookies: what a response sets is dropped, and a
 * request gets none.
 */
public final class NoCookies implements CookieStore {
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return Collections.emptyList();
    }
}
