package antivirusjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import phone.clean.master.battery.antivirus.ora.R;
import start.StartApp;

/**
 * The antivirus scan from the Clean tab: the installed apps are checked (the engine maker's cloud, pointed at this
 * machine, answers nothing), realtime protection turned off is the risk found, and Enable resolves it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AntivirusScanTest {

    /** Background threads scan in real time while the phone's clock is moved. */
    private static Activity await(Activity a, java.util.function.Predicate<Activity> done) throws Exception {
        for (int i = 0; i < 120 && !done.test(a); i++) {
            StartApp.settle();
            a = StartApp.follow(a);
        }
        assertTrue("waited in " + a.getClass().getSimpleName(), done.test(a));
        return a;
    }

    private static void tap(Activity a, String what) {
        android.app.Dialog d = StartApp.dialog();
        StartApp.find(d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView(), what).performClick();
    }

    @Test
    public void scanFindsRealtimeProtectionOffAndEnableResolvesIt() throws Exception {
        System.setProperty("apps", "com.example.game,com.example.notes");
        System.setProperty("grant", "storage");
        try {
            Activity a = StartApp.launch();
            // The owner turned realtime protection off in the antivirus settings.
            Context app = RuntimeEnvironment.getApplication();
            app.getSharedPreferences("antivirus", 0).edit().putBoolean("is_realtime_monitor_enabled", false).commit();
            tap(a, "Antivirus");
            a = await(StartApp.follow(a), x -> StartApp.find(x.getWindow().getDecorView(), "btn_confirm") != null);
            tap(a, "btn_confirm");
            StartApp.settle();
            tap(a, "Normal Scan");
            a = await(StartApp.follow(a), x -> x instanceof AntivirusMainActivity
                    && ((AntivirusMainActivity) x).threatStateText.isShown());
            AntivirusMainActivity main = (AntivirusMainActivity) a;
            assertEquals("Danger", main.threatStateText.getText().toString());
            assertEquals("1 threat found", main.threatsDetailsText.getText().toString());
            // The app step checked the phone's three packages: this app and the two installed.
            assertEquals("3", main.appScanItem.progressNumText.getText().toString());
            assertEquals("Realtime protection is off",
                    ((TextView) StartApp.find(a.getWindow().getDecorView(), "tv_title")).getText().toString());

            tap(a, "Enable");
            a = await(a, x -> ((AntivirusMainActivity) x).resultMessageText.isShown());
            assertEquals("Threats resolved", ((AntivirusMainActivity) a).resultMessageText.getText().toString());
            assertTrue(app.getSharedPreferences("antivirus", 0).getBoolean("is_realtime_monitor_enabled", false));
        } finally {
            System.clearProperty("apps");
            System.clearProperty("grant");
        }
    }
}
