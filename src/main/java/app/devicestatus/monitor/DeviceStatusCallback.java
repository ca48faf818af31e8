/*
 * Native ad listener for the device status screen. When the ad fails to show, it hides the ad
 * container and drops the activity's ad reference.
 */
package app.devicestatus.monitor;

import com.velvotra.core.AdsManager;

import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;

public final class DeviceStatusCallback implements AdsManager.NativeAdViewListener {
    public final DeviceStatusActivity activity;

    public DeviceStatusCallback(DeviceStatusActivity deviceStatusActivity) {
        this.activity = deviceStatusActivity;
    }

    @Override
    public final void onAdFailedToShow() {
        DeviceStatusActivity deviceStatusActivity = activity;
        // 8 is View.GONE, so the container also gives up its layout space.
        deviceStatusActivity.llAdContainer.setVisibility(8);
        deviceStatusActivity.nativeAd = null;
    }
}
