/*
 * Declares one HTTP exchange over OkHttp's Request and Response. request() gives the request,
 * execute() returns a Response or throws IOException, enqueue() reports to a Callback, and
 * EventListenerFactory makes an EventListener for each Request.
 */
package net.jalvovia;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public interface Call extends Cloneable {

    void cancel();

    @NotNull
    Request request();

    void enqueue(@NotNull Callback responseCallback);

    @NotNull
    Response execute() throws IOException;

    boolean isCanceled();

    public interface EventListenerFactory {
        @NotNull
        EventListener create(@NotNull Request request);
    }
}
