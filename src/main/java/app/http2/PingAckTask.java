package app.http2;

import java.io.IOException;

import rs.Task;

/**
 * Task that sends both stored payloads through connection.y.f with the flag true. An IOException
 * is not rethrown; it is handed to connection.a with codes 2 and 2 and the cause.
 */
public final class PingAckTask extends Task {
    public final CloudApi connection;
    public final int payload1;
    public final int payload2;

    public PingAckTask(String str, CloudApi connection, int payload1, int payload2) {
        super(str, true);
        this.connection = connection;
        this.payload1 = payload1;
        this.payload2 = payload2;
    }

    @Override
    public long a() {
        int payload1 = this.payload1;
        int payload2 = this.payload2;
        // Fields are copied to locals before the call, so only these values are used even if the
        // task is reused.
        CloudApi connection = this.connection;

        try {
            connection.y.f(payload1, payload2, true);
        } catch (IOException e) {
            connection.a(2, 2, e);
        }
        return -1L;
    }
}
