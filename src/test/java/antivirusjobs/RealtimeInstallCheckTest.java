/*
 * Launches the app, turns on the install notice preference, then reports two installs through
 * StartApp.install with different installer packages and reads the posted notification by its id
 * after each. Sending the notice's content intent leads to the app scan screen, which is checked
 * for the installed package and for no virus shown.
 */
package antivirusjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.sun.net.httpserver.HttpServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import start.StartApp;

/**
 * Realtime check: an app installed while the app runs has its installer checked; one side-loaded from outside the
 * app stores gets the antivirus notice, one from Google Play gets none. The notice opens the scan of that app; the
 * engine maker's cloud refuses the API key (a licence check), so no verdict comes and the app shows as safe.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealtimeInstallCheckTest {
    @Test
    public void sideLoadedAppGetsTheAntivirusNoticeWhichScansIt() throws Exception {
        HttpServer cloud = Cloud.start();
        try {
            Activity a = StartApp.launch();
            Context app = RuntimeEnvironment.getApplication();
            // The owner turned on the app install notice in the notification settings.
            app.getSharedPreferences("notification_reminder", 0).edit().putBoolean("remind_app_install_enabled", true).commit();
            NotificationManager nm = app.getSystemService(NotificationManager.class);

            // An install whose installer is com.android.vending must post nothing under the notice
            // id.
            StartApp.install("com.example.market", "com.android.vending");
            StartApp.settle();
            assertNull(Shadows.shadowOf(nm).getNotification(220906));

            // The same check with com.android.packageinstaller as installer does post the notice.
            StartApp.install("com.example.notes", "com.android.packageinstaller");
            StartApp.settle();
            Notification notice = Shadows.shadowOf(nm).getNotification(220906);
            // The title shows Notes, not the package name com.example.notes.
            assertEquals("Notes was just installed", String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TITLE)));

            // send fires the notice's PendingIntent as a tap would, and await then follows to the
            // apps activity.
            notice.contentIntent.send();
            a = AntivirusScanTest.await(StartApp.follow(a), x -> x instanceof AntivirusAppsActivity
                    && AntivirusScanTest.shows(x, "No virus threat found"));
            assertEquals("com.example.notes", ((AntivirusAppsActivity) a).packageName);
            // No verdict from the refusing cloud leaves the virus detected view hidden.
            assertFalse(((AntivirusAppsActivity) a).virusDetectedView.isShown());
        } finally {
            cloud.stop(0);
        }
    }
}
