package devicejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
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
        assertEquals("RAM: 5.0 GB / 8.0 GB", Screens.text(a, R.id.tv_ram_info));
        assertEquals("Storage: 40.0 GB / 64.0 GB", Screens.text(a, R.id.tv_storage_info));
        assertNotNull(StartApp.find(a.getWindow().getDecorView(), "4012 mV"));
        assertNotNull(StartApp.find(a.getWindow().getDecorView(), "Discharging"));
        assertEquals(Arrays.asList("Check", "Check"), Screens.texts(a.getWindow().getDecorView(), R.id.btn_action));
    }
}
