// Stand-in for the Facebook SDK's on-device event processor under a renamed name (only its class is used).
package app.appevents.ondevice;

public final class OnDeviceEventProcessor {
    private OnDeviceEventProcessor() {
    }
}
