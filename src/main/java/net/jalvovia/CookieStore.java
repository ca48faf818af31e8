/*
 * Stores cookies per HttpUrl: saveFromResponse takes a response's cookies, and loadForRequest
 * returns those to send. NO_COOKIES is a shared NoCookies instance.
 */
package net.jalvovia;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    @NotNull
    public static final NoCookies NO_COOKIES = new NoCookies();

    void saveFromResponse(@NotNull HttpUrl url, @NotNull List<Cookie> cookies);

    @NotNull
    List<Cookie> loadForRequest(@NotNull HttpUrl url);
}
