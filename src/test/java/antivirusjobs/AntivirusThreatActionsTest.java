/*
 * Drives the antivirus scan result against a local HTTP server and checks what each risk action
 * does, then checks that threat objects survive a parcel. The first test gets a result screen
 * listing the phone's risks from AntivirusScanTest. It taps each risk's action in turn and waits
 * until that row is gone before it checks the effect in shared preferences, the clipboard or the
 * started intent. The system properties apps, grant and adb, and the server, are cleared and
 * stopped in the finally block so the next test starts without them. The second test writes two
 * threats into a Bundle, parcels it and reads it back.
 */
package antivirusjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import com.sun.net.httpserver.HttpServer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import ora.lib.antivirus.model.AppVirusRiskThreatData;
import ora.lib.antivirus.model.VirusRiskThreatData;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import start.StartApp;

/**
 * The scan result's actions on the phone's risks: Enable turns realtime protection back on, Clean empties the
 * clipboard, Solve opens the developer options to turn USB debugging off, and Ignore Once drops a risk; with none
 * left the threats are resolved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AntivirusThreatActionsTest {

    /** The view showing the text in a popup window above the activity. */
    private static View inPopup(String text) {
        // A popup is not part of the activity's window, so the global window manager's private
        // list of root views is read by reflection.
        List<View> windows = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        // Searching from the last-added window back finds the newest popup first, ahead of an
        // older window that shows the same text.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = StartApp.find(windows.get(i), text);
            if (found != null) return found;
        }
        // Null when no window shows the text; the test relies on this to check that "Add to Ignore
        // List" is absent.
        return null;
    }

    @Test
    public void enableCleanSolveAndIgnoreOnceResolveTheRisks() throws Exception {
        // The scan talks to this server; the finally block stops it even when an assertion fails.
        HttpServer cloud = Cloud.start();
        try {
            Activity a = AntivirusScanTest.scanRiskyPhone();
            Context app = RuntimeEnvironment.getApplication();

            // The "row>button" form picks the Enable button inside the row that shows the given
            // text.
            AntivirusScanTest.tap(a, "Realtime protection is off>Enable");
            // await hands back the activity to keep using, so a is replaced after each wait.
            a = AntivirusScanTest.await(a, x -> !AntivirusScanTest.shows(x, "Realtime protection is off"));
            // The default false makes a missing key fail the check, the same as a written false.
            assertTrue(app.getSharedPreferences("antivirus", 0).getBoolean("is_realtime_monitor_enabled", false));

            AntivirusScanTest.tap(a, "Text left on the clipboard>Clean");
            a = AntivirusScanTest.await(a, x -> !AntivirusScanTest.shows(x, "Text left on the clipboard"));
            // Clean leaves a clip whose first item has no text; the clip itself must still exist
            // or this line throws.
            assertNull(app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());

            // Solve opens the developer options, where the owner turns USB debugging off himself.
            AntivirusScanTest.tap(a, "USB debugging is on>Solve");
            // peek reads the started intent without taking it off the queue.
            Intent asked = Shadows.shadowOf(a).peekNextStartedActivity();
            assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", asked.getAction());
            assertEquals("Turn off USB debugging", ShadowToast.getTextOfLatestToast());
            a = StartApp.follow(a);
            // USB debugging is still on after Solve, so one threat remains until it is ignored
            // below.
            assertEquals("1 threat found", ((AntivirusMainActivity) a).threatsDetailsText.getText().toString());

            AntivirusScanTest.tap(a, "USB debugging is on>iv_more");
            // Lets the popup window attach before it is searched.
            StartApp.settle();
            // This risk offers only Ignore Once, with no permanent ignore.
            assertNull(inPopup("Add to Ignore List"));
            inPopup("Ignore Once").performClick();
            a = AntivirusScanTest.await(a, x -> ((AntivirusMainActivity) x).resultMessageText.isShown());
            assertEquals("Threats resolved", ((AntivirusMainActivity) a).resultMessageText.getText().toString());
            assertFalse(AntivirusScanTest.shows(a, "USB debugging is on"));
        } finally {
            // Cleared even on failure, so the next test's launch does not see this phone's apps,
            // grants or adb state.
            System.clearProperty("apps");
            System.clearProperty("grant");
            System.clearProperty("adb");
            cloud.stop(0);
        }
    }

    @Test
    public void virusThreatsKeepTheirTypeAndNamesThroughAParcel() {
        // The delete dialog gets its file threat in its arguments, which are parcelled with the dialog's saved state.
        Bundle arguments = new Bundle();
        arguments.putParcelable("threat_data", new VirusRiskThreatData(0, "/sdcard/Download/game.apk", "Trojan", 8, "Android.Trojan.A"));
        arguments.putParcelable("app", new AppVirusRiskThreatData("com.example.chess", "Adware", "Android.Adware.B"));
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(arguments);
        // Rewinds to the start, so the bundle is read from the first byte written.
        parcel.setDataPosition(0);
        // The test's class loader lets the bundle find the app's Parcelable classes when it
        // unparcels them.
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        VirusRiskThreatData file = (VirusRiskThreatData) restored.getParcelable("threat_data");
        // The file threat's path comes back in packageName, with level 8 as it was given.
        assertEquals("/sdcard/Download/game.apk Android.Trojan.A 8", file.packageName + " " + file.virusName + " " + file.level);
        AppVirusRiskThreatData app = (AppVirusRiskThreatData) restored.getParcelable("app");
        // The app threat's three strings come back in packageName, label and apkPath in the
        // constructor's order, and level reads 2 although no level was passed.
        assertEquals("com.example.chess Adware Android.Adware.B 2", app.packageName + " " + app.label + " " + app.apkPath + " " + app.level);
    }
}
