// Stand-in for the Facebook SDK's remote service wrapper under a renamed name: with no service on this device, nothing is sent.
package ondevice;

import java.util.List;

public final class RemoteServiceBridge {
    public static final RemoteServiceBridge INSTANCE = new RemoteServiceBridge();

    /** Returns false: there is no remote service to send events to. */
    public boolean sendEvent(int eventType, String applicationId, List<Object> events) {
        return false;
    }
}
