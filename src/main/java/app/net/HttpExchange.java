/*
 * Declares the steps of one HTTP exchange on a connection: writing request headers and body,
 * flushing and finishing the request, reading response headers and body, tracking a response, and
 * cancelling.
 */
package app.net;

import app.bytes.BufferSink;
import app.bytes.BufferSource;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import net.jalvovia.HttpRequest;
import net.jalvovia.HttpResponse;

import net.connection.RealConnection;

public
interface HttpExchange
{
    void cancel();

    void finishRequest() throws IOException;

    @NotNull
    RealConnection getConnection();

    void flushRequest() throws IOException;

    @NotNull
    BufferSink createRequestBody (@NotNull HttpRequest request, long contentLength) throws IOException;

    /**
     * May return null, so callers must check before building a response.
     */
    @Nullable
    HttpResponse.Builder readResponseHeaders (boolean flag) throws IOException;

    @NotNull
    BufferSource openResponseBodySource (@NotNull HttpResponse response) throws IOException;

    long trackResponse (@NotNull HttpResponse response) throws IOException;

    void writeRequestHeaders (@NotNull HttpRequest request) throws IOException;
}
