// Stand-in for Crashlytics' report transform to the Firebase transport (Crashlytics is not served
// here): an event is encoded as its JSON text in UTF-8.
package transport;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class ReportTransform {
    private ReportTransform() {
    }

    public interface Encoder {
        void encode(Object event, OutputStream stream) throws IOException;
    }

    public static final Encoder ENCODER =
            (event, stream) -> stream.write(String.valueOf(event).getBytes(StandardCharsets.UTF_8));
}
