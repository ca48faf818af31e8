/*
 * Opens Device info from More on a launched app and checks the cards it fills: RAM and storage as
 * used over total, and the battery's voltage and status. It also counts which cards carry an
 * action button. A second test adds a proximity sensor and reads the Distance sensor row. Both
 * wait for "4012 mV" as the sign that the battery card is filled.
 */
package devicejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import phone.clean.master.battery.antivirus.ora.R;
import start.PhoneTraffic;
import start.StartApp;

/**
 * Device info from More: the phone's memory (3 of 8 GB free), storage (24 of 64 GB free) and battery; only the Storage
 * and Screen cards have an action button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {PhoneTraffic.ShadowStatsManager.class, PhoneTraffic.ShadowStats.class})
public class DeviceInfoTest {
    @Test
    public void showsThePhonesMemoryStorageAndBattery() {
        Activity a = StartApp.launch();
        Screens.tap(a, "More");
        Screens.tap(a, "Device info");
        a = Screens.await(StartApp.follow(a), "4012 mV");
        // Used memory is total minus free: 8 - 3 = 5.0 GB out of 8.0 GB.
        assertEquals("RAM: 5.0 GB / 8.0 GB", Screens.text(a, R.id.tv_ram_info));
        // Likewise for storage: 64 - 24 = 40.0 GB used out of 64.0 GB.
        assertEquals("Storage: 40.0 GB / 64.0 GB", Screens.text(a, R.id.tv_storage_info));
        assertNotNull(StartApp.find(a.getWindow().getDecorView(), "4012 mV"));
        assertNotNull(StartApp.find(a.getWindow().getDecorView(), "Discharging"));
        // texts collects every btn_action in the tree, so a list of exactly two means no other
        // card has a button.
        assertEquals(Arrays.asList("Check", "Check"), Screens.texts(a.getWindow().getDecorView(), R.id.btn_action));
    }

    @Test
    public void distanceRowFollowsTheProximitySensor() {
        Activity a = StartApp.launch();
        // The sensor is added before Device info opens, so the screen finds it when it builds its
        // rows.
        Shadows.shadowOf((SensorManager) a.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        Screens.tap(a, "More");
        Screens.tap(a, "Device info");
        a = Screens.await(StartApp.follow(a), "4012 mV");
        // The label's parent is the whole row, whose tv_value gives the sensor's support state.
        View row = (View) StartApp.find(a.getWindow().getDecorView(), "Distance sensor").getParent();
        assertEquals("Supported", ((TextView) row.findViewById(R.id.tv_value)).getText().toString());
    }
}
