/*
 * Walks two settings changes made from the drawer and checks their effect on the main screen. Each
 * test launches the main screen and opens Settings through the drawer menu's item id. It changes a
 * choice through a dialog or a language list, leaves, and checks the returning screen. The default
 * EventBus, and in the first test the battery monitor, are reset first. The recursive first helper
 * finds a dialog's list by its type.
 */
package mainjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ora.lib.main.ui.activity.SettingsActivity;
import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import start.StartApp;

/** The drawer's Settings item opens the settings, where picking ℉ turns the Battery tab's temperature (31.0 ℃) into ℉. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {start.PhoneTraffic.ShadowStatsManager.class, start.PhoneTraffic.ShadowStats.class})
public class SettingsTest {
    @Test
    public void temperatureUnitFromDrawerSettingsChangesBatteryFigure() {
        // The monitor and the default event bus keep the first application and main thread they were given; each test has its own.
        app.battery.BatteryMonitor.instance = null;
        // EventBus keeps its default instance in a static field, so the field is cleared by
        // reflection to let this test's application build a new one.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        MainActivity main = (MainActivity) StartApp.launch();
        // The menu item's action is fired directly by its id, without opening and tapping the
        // drawer.
        main.navigationView.getMenu().performIdentifierAction(R.id.item_settings, 0);
        Activity settings = StartApp.follow(main);
        assertTrue(settings instanceof SettingsActivity);

        StartApp.find(settings.getWindow().getDecorView(), "Temperature unit").performClick();
        StartApp.settle();
        // The unit dialog's list is found by its type. Position 1 is clicked, and the assertion
        // below confirms that the settings screen then shows ℉.
        ListView units = first(StartApp.dialog().getWindow().getDecorView(), ListView.class);
        units.performItemClick(units.getChildAt(1), 1, 1);
        StartApp.settle();
        assertTrue(StartApp.find(settings.getWindow().getDecorView(), "\u2109") != null);

        // Finishing Settings returns to the main screen, which follow yields.
        settings.finish();
        Activity back = StartApp.follow(settings);
        StartApp.find(back.getWindow().getDecorView(), "Battery").performClick();
        // The Battery tab fills in its temperature only once it is drawn, so each round settles
        // and draws. The expected figure is 31.0 ℃ × 9/5 + 32 = 87.8 ℉.
        for (int i = 0; i < 30 && (back.findViewById(R.id.tv_temperature) == null
                || !"87.8".contentEquals(((TextView) back.findViewById(R.id.tv_temperature)).getText())); i++) {
            StartApp.settle();
            StartApp.draw(back.getWindow().getDecorView());
        }
        assertEquals("87.8", ((TextView) back.findViewById(R.id.tv_temperature)).getText().toString());
        assertEquals("\u2109", ((TextView) back.findViewById(R.id.tv_temperature_unit)).getText().toString());
    }

    @Test
    public void languagePickedInSettingsRelaunchesTheScreensInIt() throws Exception {
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        MainActivity main = (MainActivity) StartApp.launch();
        main.navigationView.getMenu().performIdentifierAction(R.id.item_settings, 0);
        Activity a = StartApp.follow(main);
        StartApp.find(a.getWindow().getDecorView(), "Change language").performClick();
        StartApp.settle();
        // The language list opens as its own screen. Picking Deutsch relaunches Settings, so the
        // current activity is followed after each step.
        a = StartApp.follow(a);
        StartApp.find(a.getWindow().getDecorView(), "Deutsch").performClick();
        StartApp.settle();
        a = StartApp.follow(a);
        assertTrue(a instanceof SettingsActivity);
        assertTrue(StartApp.find(a.getWindow().getDecorView(), "Deutsch") != null);
        a.finish();
        a = StartApp.follow(a);
        // Polls until the main screen shows tv_used_space. The activity is taken again from
        // waitFor each round, since the screen may have been recreated for the new language.
        for (int i = 0; i < 30 && a.findViewById(R.id.tv_used_space) == null; i++) a = StartApp.waitFor(a, 1);
        // German formatting writes a decimal comma, so 40.0 GB appears as 40,0 GB.
        assertEquals("40,0 GB / 64,0 GB", ((TextView) a.findViewById(R.id.tv_used_space)).getText().toString());
    }

    // Depth-first pre-order search that returns the first view of the type, the given view
    // included. It returns null when nothing matches, and a view that is not a ViewGroup ends its
    // branch.
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T f = first(((android.view.ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
