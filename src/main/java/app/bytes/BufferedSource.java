/*
 * Extends BufferSource with a Buffer and typed reads, and is also a java.nio ReadableByteChannel.
 * inputStream offers an InputStream view of the same source.
 */
package app.bytes;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;

public interface BufferedSource extends BufferSource, ReadableByteChannel {

    @NotNull Buffer getBuffer();

    /**
     * exhausted, request and rangeEquals answer with a boolean but may still throw IOException.
     */
    boolean exhausted() throws IOException;

    void require(long byteCount) throws IOException;

    boolean request(long byteCount) throws IOException;

    byte readByte() throws IOException;

    @NotNull ByteString readByteString(long byteCount) throws IOException;

    @NotNull byte[] readByteArray() throws IOException;

    int select(@NotNull Options options) throws IOException;

    long readAllTo(@NotNull BufferedSink sink) throws IOException;

    int readInt() throws IOException;

    long readLongLe() throws IOException;

    short readShort() throws IOException;

    int readUnsignedByte() throws IOException;

    void skip(long byteCount) throws IOException;

    /**
     * indexOf and indexOfNewline return long offsets, matching the long byte counts used
     * throughout.
     */
    long indexOf(@NotNull ByteString bytes) throws IOException;

    long indexOfNewline() throws IOException;

    boolean rangeEquals(long offset, @NotNull ByteString bytes) throws IOException;

    @NotNull ByteString readAllByteString() throws IOException;

    /**
     * readString takes an explicit Charset, whereas readUtf8 and readUtf8Line take none.
     */
    @NotNull String readString(@NotNull Charset charset) throws IOException;

    @NotNull String readUtf8(long byteCount) throws IOException;

    @NotNull String readUtf8Line() throws IOException;

    @NotNull InputStream inputStream();
}
