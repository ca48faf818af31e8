// Stand-in for the Facebook SDK's on-device processing manager under a renamed name (only its class is used).
package ondevice;

public final class OnDeviceProcessing {
    private OnDeviceProcessing() {
    }
}
