package app.http2;

import java.io.IOException;

import rs.Task;

import app.util2.PathUtils;

/**
 * Task that writes the stored stream id and status code through connection.y.g. An IOException is
 * reported to connection.a(2, 2, e), so the failure lands on the connection rather than being
 * thrown by the task.
 */
public final class ResetStreamTask extends Task {
    public final CloudApi connection;
    public final int streamId;
    public final int statusCode;

    public ResetStreamTask(String str, CloudApi CloudApi, int streamId, int statusCode) {
        super(str, true);
        this.connection = CloudApi;
        this.streamId = streamId;
        this.statusCode = statusCode;
    }

    @Override
    public long a() {
        CloudApi CloudApi = this.connection;

        try {
            int i = this.streamId;
            int i2 = this.statusCode;
            // The status code is checked before anything is written.
            PathUtils.checkParamNotNull(i2, "statusCode");
            CloudApi.y.g(i, i2);
        } catch (IOException e) {
            CloudApi.a(2, 2, e);
        }

        return -1L;
    }
}
