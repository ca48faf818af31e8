/*
 * Extends BufferSink with a Buffer and typed write methods, and is also a java.nio
 * WritableByteChannel. Every write method except writeAll returns a BufferedSink, so calls can be
 * chained; writeAll returns a long instead.
 */
package app.bytes;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import org.jetbrains.annotations.NotNull;

public interface BufferedSink extends BufferSink, WritableByteChannel {

    @NotNull Buffer getBuffer();

    @NotNull Buffer getBufferCopy();

    @Override
    void flush() throws IOException;

    @NotNull BufferedSink emitCompleteSegments() throws IOException;

    @NotNull BufferedSink write(@NotNull byte[] source) throws IOException;

    @NotNull BufferedSink write(@NotNull ByteString byteString) throws IOException;

    long writeAll(@NotNull BufferSource bufferSource) throws IOException;

    /**
     * The array comes last, after offset and byteCount.
     */
    @NotNull BufferedSink writeRange(
            int offset, int byteCount,
            @NotNull byte[] byteArray
    ) throws IOException;

    @NotNull BufferedSink writeUtf8(@NotNull String string) throws IOException;

    @NotNull BufferedSink writeDecimalLong(long value) throws IOException;

    @NotNull BufferedSink writeHexadecimalLong(long value) throws IOException;

    /**
     * The byte, int and short writers all take an int value.
     */
    @NotNull BufferedSink writeByte(int value) throws IOException;

    @NotNull BufferedSink writeInt(int value) throws IOException;

    @NotNull BufferedSink writeShort(int value) throws IOException;

}
