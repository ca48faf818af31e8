/*
 * ResponseBody that returns the media type, length and BufferedSource given to its constructor
 * unchanged. source() hands back the same BufferedSource on every call, so reading by one consumer
 * advances it for the next. By OkHttp convention a length of -1 means unknown, and it is passed
 * through as is.
 */
package net.jalvovia;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RealResponseBody extends ResponseBody {

    public final MediaType mediaType;
    public final long length;
    public final BufferedSource body;

    public RealResponseBody(MediaType mediaType, long length, BufferedSource body) {
        this.mediaType = mediaType;
        this.length = length;
        this.body = body;
    }

    @Override
    public final long contentLength() {
        return length;
    }

    @Override
    @Nullable
    public final MediaType contentType() {
        return mediaType;
    }

    @Override
    @NotNull
    public final BufferedSource source() {
        return body;
    }
}
