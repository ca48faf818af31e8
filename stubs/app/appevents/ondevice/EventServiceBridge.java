// Stand-in for the Facebook SDK's remote event service under a renamed name: with no service on this device, nothing is sent.
package app.appevents.ondevice;

import java.util.List;

public final class EventServiceBridge {
    private EventServiceBridge() {
    }

    /** Returns false: there is no remote service to send events to. */
    public static boolean sendEvents(int eventType, String applicationId, List<?> events) {
        return false;
    }
}
