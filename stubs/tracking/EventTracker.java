// Stand-in for the Facebook SDK's in-app event tracker switch (the SDK is not served here).
package tracking;

import java.util.concurrent.atomic.AtomicBoolean;

public final class EventTracker {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    private EventTracker() {
    }
}
