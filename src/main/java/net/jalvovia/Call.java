package net.jalvovia;

import connection.RequestEventListener;

import java.io.IOException;

import network.ResponseCallback;

import org.jetbrains.annotations.NotNull;

public interface Call extends Cloneable {

    /**
     * Whether a call that has already started stops is left to the implementation; isCanceled
     * reports the flag.
     */
    void cancel();

    @NotNull
    HttpRequest request();

    void enqueue(@NotNull ResponseCallback responseCallback);

    @NotNull
    HttpResponse execute() throws IOException;

    boolean isCanceled();

    public interface EventListenerFactory {
        @NotNull
        RequestEventListener create(@NotNull HttpRequest request);
    }
}
