package app.http2;

import rs.Task;

import app.util2.PathUtils;

/**
 * Task that removes its stream id from connection.A. The error code is only checked and is not
 * otherwise used.
 */
public final class StreamCleanupTask extends Task {
    public final CloudApi connection;
    public final int streamId;
    public final int errorCode;

    public StreamCleanupTask(String str, CloudApi connection, int streamId, int errorCode) {
        super(str, true);
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public long a() {
        PathUtils.checkParamNotNull(errorCode, "errorCode");
        // Holding the connection's monitor makes the removal exclusive with any other block
        // synchronized on the same connection object.
        synchronized (this.connection) {
            this.connection.A.remove(this.streamId);
        }
        return -1L;
    }
}
