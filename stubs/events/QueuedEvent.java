// Stand-in for the event transport library's event (not served here): what is stored for one
// event before it is sent.
package events;

import encoding.PayloadEncoding;

import java.util.Map;

public final class QueuedEvent {
    public static final class Payload {
        public final PayloadEncoding encoding;
        public final byte[] bytes;

        public Payload(PayloadEncoding encoding, byte[] bytes) {
            this.encoding = encoding;
            this.bytes = bytes;
        }
    }

    private final String transportName;
    private final Integer code;
    private final Payload payload;
    private final long eventMillis;
    private final long uptimeMillis;
    private final Map<String, String> metadata;

    public QueuedEvent(String transportName, Integer code, Payload payload, long eventMillis, long uptimeMillis,
            Map<String, String> metadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata;
    }

    public String getTransportName() {
        return transportName;
    }

    public Integer getCode() {
        return code;
    }

    public Payload getPayload() {
        return payload;
    }

    public long getEventMillis() {
        return eventMillis;
    }

    public long getUptimeMillis() {
        return uptimeMillis;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }
}
