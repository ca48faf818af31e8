/*
 * Implements the gauge view's listener by holding the speed test activity it was built for; it
 * overrides no callbacks.
 */
package app.networkspeed.ui;

import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import ora.lib.networkspeed.ui.view.GaugeView;

public final class GaugeListener implements GaugeView.Listener {

    public final NetworkSpeedTestMainActivity activity;

    public GaugeListener(NetworkSpeedTestMainActivity activity) {
        this.activity = activity;
    }
}
