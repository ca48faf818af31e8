package app.http2;

import java.io.IOException;

import rs.Task;

/**
 * Task that calls connection.y.f with 2, 0 and false. An IOException goes to connection.a(2, 2, e)
 * instead of leaving the task.
 */
public final class PingTask extends Task {
    public final CloudApi connection;

    public PingTask(String str, CloudApi CloudApi) {
        super(str, true);
        this.connection = CloudApi;
    }

    @Override
    public long a() {
        CloudApi CloudApi = this.connection;
        try {
            CloudApi.y.f(2, 0, false);
        } catch (IOException e) {
            CloudApi.a(2, 2, e);
        }
        return -1L;
    }
}
