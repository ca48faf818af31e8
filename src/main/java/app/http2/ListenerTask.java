/*
 * Task that passes its stream to connection.b.b. If that throws IOException, it logs the failure
 * with the connection's d and calls the stream's c with code 2 and the cause.
 */
package app.http2;

import java.io.IOException;

import rs.Task;
import xs.Http2Logger;

public final class ListenerTask extends Task {
    public final CloudApi connection;
    public final Http2Stream stream;

    public ListenerTask(String str, CloudApi connection, Http2Stream stream) {
        super(str, true);
        this.connection = connection;
        this.stream = stream;
    }

    @Override
    public long a() {
        try {
            connection.b.b(stream);
        } catch (IOException e) {
            Http2Logger.INSTANCE.i(4, "Http2Connection.Listener failure for " + connection.d, e);
            try {
                // A second IOException here is swallowed, so the task still returns normally.
                stream.c(2, e);
            } catch (IOException ignored) {
            }
        }
        return -1L;
    }
}
