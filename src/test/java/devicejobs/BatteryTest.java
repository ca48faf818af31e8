/*
 * Launches the app, restarts the battery monitor, opens the Battery tab and then Battery info, and
 * reads the battery figures each screen shows. Both screens are awaited until the current text
 * "-420.0" appears, which marks the readings as filled in.
 */
package devicejobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import app.battery.BatteryMonitor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import phone.clean.master.battery.antivirus.ora.R;
import start.PhoneTraffic;
import start.StartApp;

/**
 * The Battery tab and Battery info from the phone's battery (76 %, discharging, 4012 mV, 31.0 ℃, -420 mA): the level,
 * the time left at the default drain of 0.1 % a minute (76 / 0.1 = 760 minutes, a hair under it with the rate kept
 * as a float: 12 h 39 m), and the current and temperature.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {PhoneTraffic.ShadowStatsManager.class, PhoneTraffic.ShadowStats.class})
public class BatteryTest {
    @Test
    public void tabAndInfoShowTheLevelTimeLeftAndReadings() {
        // The harness gives the phone its battery after the application started its battery monitor; on a phone the
        // battery is there first. So the screens get a monitor started on the phone as the harness made it.
        BatteryMonitor.instance = null;
        Activity a = StartApp.launch();
        // The fresh monitor starts only after launch, so it reads the battery the harness has by
        // then provided.
        BatteryMonitor.getInstance(a).start();
        Screens.tap(a, "Battery");
        a = Screens.await(a, "-420.0");
        // The tab shows the level without a percent sign, while the info screen below shows "76%".
        assertEquals("76", Screens.text(a, R.id.tv_battery_percent));
        assertEquals("12h 39m", Screens.text(a, R.id.tv_estimate_time));
        assertEquals("-420.0", Screens.text(a, R.id.tv_current));

        Screens.tap(a, "Battery info");
        a = Screens.await(StartApp.follow(a), "-420.0");
        assertEquals("76%", Screens.text(a, R.id.tv_charging));
        // The info screen splits the same estimate into an hour field of 12 and a minute field of
        // 39.
        assertEquals("12", Screens.text(a, R.id.tv_time_hour));
        assertEquals("39", Screens.text(a, R.id.tv_time_minute));
        // Voltage is the fourth tv_info_status text (index 3), in the order the view tree is
        // walked.
        assertEquals("4012 mV", Screens.texts(a.getWindow().getDecorView(), R.id.tv_info_status).get(3));
        // The current chart's caption, then the temperature chart's.
        assertEquals("-420.0", Screens.texts(a.getWindow().getDecorView(), R.id.tv_value_1).get(0));
        assertEquals("31.0", Screens.texts(a.getWindow().getDecorView(), R.id.tv_value_1).get(1));
    }
}
