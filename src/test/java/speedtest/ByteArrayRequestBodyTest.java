/*
 * Fills arrays with a varying byte pattern, writes them through ByteArrayRequestBody into an okio
 * Buffer, and checks the length, the content type and that every byte comes back in order.
 */
package speedtest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import okio.Buffer;

import org.junit.Test;

/** Network speed test: the upload body is written out whole, in 10 KiB chunks. */
public class ByteArrayRequestBodyTest {

    private static byte[] written(int length) throws Exception {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Multiplying by 31 makes neighbouring bytes differ, so a dropped or repeated chunk
            // fails the array comparison.
            bytes[i] = (byte) (i * 31);
        }
        ByteArrayRequestBody body = new ByteArrayRequestBody(bytes);
        assertEquals(length, body.contentLength());
        Buffer sink = new Buffer();
        body.writeTo(sink);
        byte[] out = sink.readByteArray();
        assertArrayEquals(bytes, out);
        return out;
    }

    @Test
    public void uploadBodyIsWrittenWhole() throws Exception {
        written(25000);
        assertEquals("application/octet-stream", new ByteArrayRequestBody(new byte[1]).contentType().toString());
    }

    @Test
    public void chunkEdgesLoseNoBytes() throws Exception {
        assertEquals(0, written(0).length);
        assertEquals(1, written(1).length);
        assertEquals(20480, written(20480).length);
        // Sizes around the 10240-byte chunk: empty, one byte, exactly two chunks, and one byte
        // past a single chunk.
        assertEquals(10241, written(10241).length);
    }
}
