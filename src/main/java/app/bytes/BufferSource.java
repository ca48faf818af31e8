/*
 * Declares a byte source that reads into a Buffer and exposes a Timeout.
 */
package app.bytes;

import java.io.Closeable;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface BufferSource extends Closeable {
    long read(@NotNull Buffer sink, long byteCount) throws IOException;

    @NotNull Timeout timeout();
}
