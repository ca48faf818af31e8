// Stand-in for the event transport library's stored event (not served here): a payload for a
// transport, with its times, optional code and name and value metadata.
package transport;

import java.util.HashMap;
import java.util.Map;

public final class EventRecord {
    public final String transportName;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Integer code;
    public final Object payload;
    public final Map<String, String> metadata;

    public EventRecord(String transportName, long eventMillis, long uptimeMillis, Integer code, Object payload,
            Map<String, String> metadata) {
        this.transportName = transportName;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.code = code;
        this.payload = payload;
        this.metadata = metadata;
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.transportName = transportName;
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        builder.code = code;
        builder.payload = payload;
        builder.metadata.putAll(metadata);
        return builder;
    }

    public static final class Builder {
        public String transportName;
        public long eventMillis;
        public long uptimeMillis;
        public Integer code;
        public Object payload;
        public Map<String, String> metadata = new HashMap<>();

        /** The payload with its encoding. */
        public Builder setEncodedPayload(EncodedPayload encodedPayload) {
            this.payload = encodedPayload;
            return this;
        }

        public Builder addMetadata(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public EventRecord build() {
            return new EventRecord(transportName, eventMillis, uptimeMillis, code, payload, new HashMap<>(metadata));
        }
    }
}
