/*
 * Drives the app through Robolectric from launch to a finished normal antivirus scan on a phone
 * set up with three risks, then checks the result screen's counts and risk rows. The await, tap
 * and shows helpers and scanRiskyPhone are reused by the other antivirus tests, which must clear
 * the same system properties and stop their local cloud server afterwards.
 */
package antivirusjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import com.sun.net.httpserver.HttpServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import start.StartApp;

/**
 * The antivirus scan from the Clean tab, with the engine maker's cloud refusing the API key (a licence check): the
 * installed apps are checked and counted, and the phone's own risks are found: realtime protection off, a text left on
 * the clipboard, USB debugging on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AntivirusScanTest {

    /** Background threads scan in real time while the phone's clock is moved. */
    static Activity await(Activity a, java.util.function.Predicate<Activity> done) {
        // Each round lets pending work run through StartApp.settle and then takes whatever
        // activity StartApp.follow returns, so the test keeps up with screen changes; after 120
        // rounds without the condition the assertion fails naming the activity it stopped in.
        for (int i = 0; i < 120 && !done.test(a); i++) {
            StartApp.settle();
            a = StartApp.follow(a);
        }
        assertTrue("waited in " + a.getClass().getSimpleName(), done.test(a));
        return a;
    }

    static void tap(Activity a, String what) {
        android.app.Dialog d = StartApp.dialog();
        // A dialog shown over the activity takes the tap, so a button inside it is searched before
        // the screen behind it.
        StartApp.scoped(d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView(), what).performClick();
    }

    static boolean shows(Activity a, String text) {
        return StartApp.find(a.getWindow().getDecorView(), text) != null;
    }

    /**
     * The phone as its owner left it: two apps installed, realtime protection switched off in the antivirus settings,
     * a text copied, USB debugging on; then from the Clean tab to a normal scan's result.
     */
    static AntivirusMainActivity scanRiskyPhone() {
        // These properties stay set after this method returns; each caller clears them in its
        // finally block.
        System.setProperty("apps", "com.example.chess,com.example.maps");
        System.setProperty("grant", "storage");
        System.setProperty("adb", "on");
        Activity a = StartApp.launch();
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the switched-off protection is stored before the scan
        // starts.
        app.getSharedPreferences("antivirus", 0).edit().putBoolean("is_realtime_monitor_enabled", false).commit();
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("text", "my secret password"));
        a = await(a, x -> shows(x, "Antivirus"));
        tap(a, "Antivirus");
        a = await(StartApp.follow(a), x -> shows(x, "btn_confirm"));
        tap(a, "btn_confirm");
        StartApp.settle();
        tap(a, "Normal Scan");
        // The result is ready once the threat state text is visible, not merely when the main
        // antivirus activity is on top.
        return (AntivirusMainActivity) await(StartApp.follow(a), x -> x instanceof AntivirusMainActivity
                && ((AntivirusMainActivity) x).threatStateText.isShown());
    }

    @Test
    public void scanCountsTheAppsAndFindsThePhonesRisks() throws Exception {
        // The local cloud is started first so its URL property is set before the app launches.
        HttpServer cloud = Cloud.start();
        try {
            AntivirusMainActivity main = scanRiskyPhone();
            // The app step checked the phone's three packages: this app and the two installed.
            assertEquals("3", main.appScanItem.progressNumText.getText().toString());
            assertEquals("Danger", main.threatStateText.getText().toString());
            // Three threats, one per phone risk: with the cloud refusing, none of the checked apps
            // adds a threat.
            assertEquals("3 threats found", main.threatsDetailsText.getText().toString());
            assertNotNull(StartApp.find(main.getWindow().getDecorView(), "Realtime protection is off"));
            assertNotNull(StartApp.find(main.getWindow().getDecorView(), "Text left on the clipboard"));
            assertNotNull(StartApp.find(main.getWindow().getDecorView(), "USB debugging is on"));
        } finally {
            System.clearProperty("apps");
            System.clearProperty("grant");
            System.clearProperty("adb");
            cloud.stop(0);
        }
    }
}
