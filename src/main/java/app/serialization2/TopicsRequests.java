/*
 * Creates new GetTopicsRequest builders from the Android ad services topics API.
 */
package app.serialization2;

import android.adservices.topics.GetTopicsRequest;

public final class TopicsRequests {

    public static GetTopicsRequest.Builder newBuilder() {
        return new GetTopicsRequest.Builder();
    }

    // Intentionally empty.
    public static void noop() {
    }
}
