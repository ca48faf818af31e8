// Stand-in for Ktor's byte channel under its shortened name (Ktor is not served here): a queue of
// written chunks that a reader takes until the channel is closed.
package io.ktor.utils.io;

import java.util.concurrent.LinkedBlockingQueue;

public class a_2 implements d_2 {
    private static final byte[] END = new byte[0];
    private final LinkedBlockingQueue<byte[]> chunks = new LinkedBlockingQueue<>();
    public final boolean autoFlush;

    /**
     * Ignored: writes reach the reader at once; without autoFlush, Ktor waits for flush.
     */
    public a_2(boolean autoFlush) {
        this.autoFlush = autoFlush;
    }

    @Override
    public void write(byte[] bytes) {
        chunks.add(bytes.clone());
    }

    @Override
    public void close() {
        chunks.add(END);
    }

    /** The next chunk, or null once the channel is closed. */
    public byte[] read() throws InterruptedException {
        byte[] chunk = chunks.take();
        return chunk == END ? null : chunk;
    }
}
