package net.jalvovia;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface Interceptor {

    @NotNull
    HttpResponse intercept(@NotNull Chain chain) throws IOException;

    public interface Chain {
        @NotNull
        HttpResponse proceed(@NotNull HttpRequest request) throws IOException;

        @NotNull
        HttpRequest request();
    }
}
