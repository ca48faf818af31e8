/*
 * Checks the Widget screen and the home-screen widgets against the same phone figures. The first
 * test waits for the battery current to show, then creates storage and battery widgets through the
 * shadow AppWidgetManager. The storage widget's text must equal the preview's, and the battery
 * widget must show the level. The second test taps the add buttons three times and counts the
 * widgets and the toasts they caused.
 */
package devicejobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;
import ora.lib.widget.provider.EstimatedBatteryWidgetProvider;
import ora.lib.widget.provider.StorageUsageWidgetProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import phone.clean.master.battery.antivirus.ora.R;
import start.PhoneTraffic;
import start.StartApp;

/**
 * The Widget screen from the main title bar lists the widgets with the phone's figures (storage, battery current),
 * and a widget that the launcher holds is filled by its provider's update (storage used, battery level).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {PhoneTraffic.ShadowStatsManager.class, PhoneTraffic.ShadowStats.class})
public class WidgetTest {
    @Test
    public void widgetsShowThePhonesFigures() {
        Activity a = StartApp.launch();
        Screens.tap(a, "Widget");
        // "-420 mA" is the battery current the screen shows once its figures are loaded; waiting
        // for it ensures the previews are filled.
        a = Screens.await(StartApp.follow(a), "-420 mA");
        // The storage preview's second child holds the storage text that the real widget must
        // repeat exactly.
        TextView storage = (TextView) ((android.view.ViewGroup) a.findViewById(R.id.v_storage_usage_widget_preview)).getChildAt(1);
        assertNotNull(StartApp.find(a.getWindow().getDecorView(), "-420 mA"));

        AppWidgetManager manager = AppWidgetManager.getInstance(a);
        // createWidget runs the provider's update for a new widget id, and getViewFor returns the
        // views that update filled.
        View widget = Shadows.shadowOf(manager).getViewFor(
                Shadows.shadowOf(manager).createWidget(StorageUsageWidgetProvider.class, R.layout.keep_widget_storage_usage));
        assertEquals(storage.getText().toString(), ((TextView) widget.findViewById(R.id.tv_storage)).getText().toString());
        widget = Shadows.shadowOf(manager).getViewFor(
                Shadows.shadowOf(manager).createWidget(EstimatedBatteryWidgetProvider.class, R.layout.keep_widget_estimated_battery));
        // The battery widget must show the phone's battery level, 76%.
        assertEquals("76%", ((TextView) widget.findViewById(R.id.tv_percent)).getText().toString());
    }

    @Test
    public void eachKindsFirstWidgetSaysItWasAdded() {
        Activity a = StartApp.launch();
        Screens.tap(a, "Widget");
        a = Screens.await(StartApp.follow(a), "-420 mA");
        // The storage-clean add button is tapped twice and the battery-info one once, giving three
        // adds in all.
        for (String add : new String[] {"btn_add_clean_widget", "btn_add_battery_info_widget", "btn_add_clean_widget"}) Screens.tap(a, add);
        // The ids of both providers are summed, so the check counts every add whichever provider
        // each button uses.
        assertEquals(3, AppWidgetManager.getInstance(a).getAppWidgetIds(new android.content.ComponentName(a, StorageUsageWidgetProvider.class)).length
                + AppWidgetManager.getInstance(a).getAppWidgetIds(new android.content.ComponentName(a, ora.lib.widget.provider.BatteryInfoWidgetProvider.class)).length);
        // Three adds give only two toasts, because the second clean widget is not its kind's
        // first. The latest toast comes from the battery-info add.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Widget added", ShadowToast.getTextOfLatestToast());
    }
}
