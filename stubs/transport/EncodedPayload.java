// Stand-in for the event transport library's encoded payload (not served here): the bytes of an
// event and the encoding they are in.
package transport;

import encoding.PayloadEncoding;

public final class EncodedPayload {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public EncodedPayload(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
