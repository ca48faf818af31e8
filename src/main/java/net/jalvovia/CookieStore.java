package net.jalvovia;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CookieStore {

    @NotNull
    public static final NoCookies NO_COOKIES = new NoCookies();

    /**
     * Cookies may be an empty list.
     */
    void saveFromResponse(@NotNull HttpUrl url, @NotNull List<Cookie> cookies);

    @NotNull
    void loadForRequest(@NotNull HttpUrl url);
}
