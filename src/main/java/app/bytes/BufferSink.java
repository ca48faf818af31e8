/*
 * Declares a byte sink that takes a given count of bytes from a Buffer, exposes a Timeout, and can
 * be flushed and closed.
 */
package app.bytes;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface BufferSink extends Closeable, Flushable {

    void writeFrom(@NotNull Buffer source, long byteCount) throws IOException;

    @NotNull Timeout timeout();

    @Override
    void flush() throws IOException;

    @Override
    void close() throws IOException;
}
