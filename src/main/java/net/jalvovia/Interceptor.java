/*
 * intercept receives a Chain, which exposes the current Request and proceed(request), and must
 * return a Response. Either step may throw IOException.
 */
package net.jalvovia;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import okhttp3.Request;
import okhttp3.Response;

public interface Interceptor {

    @NotNull
    Response intercept(@NotNull Chain chain) throws IOException;

    public interface Chain {
        @NotNull
        Response proceed(@NotNull Request request) throws IOException;

        @NotNull
        Request request();
    }
}
