/*
 * Replaces Application.onCreate under Robolectric, so this setup runs at the point where the app's
 * subclass calls super.onCreate(). It posts a sticky battery-changed broadcast and sets
 * BatteryManager's properties, so a receiver registered later and a direct property read both see
 * the same phone. It then copies one bitmap's pixels.
 */
package start;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import java.nio.ByteBuffer;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * What the phone holds before the app starts, for the start command and the tests: its battery at 76%, not charging
 * (the sticky broadcast and BatteryManager's figures), there before MainApplication's onCreate reads them. Its
 * graphics library sets up its Java class references once, here on the main thread: set up lazily, two threads that
 * first decode an image at once race in it and the process aborts ("JniConstants: Class not found").
 */
@Implements(Application.class)
public class PhoneBoot extends ShadowApplication {
    @RealObject
    private Application app;

    @Implementation
    protected void onCreate() {
        // Level 76 over scale 100 gives the 76% a receiver computes; the sticky broadcast is
        // returned to any later registration for this action.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 76).putExtra("scale", 100)
                .putExtra("status", 3).putExtra("plugged", 0).putExtra("health", 2).putExtra("temperature", 310)
                .putExtra("voltage", 4012).putExtra("technology", "Li-ion").putExtra("present", true));
        BatteryManager battery = app.getSystemService(BatteryManager.class);
        // The same 76 is set as the capacity property, so both ways of reading the level agree.
        Shadows.shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        // Current and charge counter get fixed figures, so anything derived from them is the same
        // on every run.
        Shadows.shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -420_000);
        Shadows.shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 3_040_000);
        // A buffer copy reads those references (native graphics only; elsewhere it is Robolectric's own copy).
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }
}
