/*
 * Walks the app manager end to end: it waits for the size column, checks the install-order tab,
 * uninstalls the first app by name, backs up the next one, and finds that backup in the backup
 * list. Chess is installed before Zebra, and Zebra is added only after StartApp.settle, so the
 * order of the two installs is fixed. Each step depends on the one before it: once Chess is
 * uninstalled, Maps becomes the first row that the backup step picks.
 */
package tooljobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import start.StartApp;

/**
 * App manager: the installed apps are listed with their sizes, a picked one is uninstalled, another's APK is backed up
 * to storage, and the backup list shows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class AppManagerTest {
    @Test
    public void uninstallsOneBacksUpAnotherAndTheBackupListShowsIt() {
        try {
            // Chess holds 1 MB, Maps 2 MB (the phone's storage stats).
            Activity a = Phone.start("com.example.chess,org.demo.maps", "usage,storage");
            // Settling first lets startup finish, so Zebra's install comes after the two apps
            // passed through the apps property.
            StartApp.settle();
            StartApp.install("com.example.zebra");
            a = Phone.tap(a, "More");
            a = Phone.tap(a, "App manager");
            // Maps' 2.0 MB shows up only once the storage stats are read, so waiting for it means
            // every row's size is loaded.
            a = Phone.await(a, x -> Phone.find(x, "Size: 2.0 MB") != null);
            assertEquals("Size: 1.0 MB", Phone.text(a, "Chess>tv_app_size"));
            // The installation tab: the app installed last comes first.
            a = Phone.tap(a, "Installation");
            // The tab switch has to be laid out before reading; otherwise the first row would not
            // yet be shown, and text would skip it.
            StartApp.draw(a.getWindow().getDecorView());
            // The first cb_app_select found is the top row's checkbox, and text climbs from it to
            // the row that holds tv_app_name.
            assertEquals("Zebra", Phone.text(a, "cb_app_select>tv_app_name"));
            // In the name order Chess < Maps < Zebra, so the first checkbox below belongs to
            // Chess.
            a = Phone.tap(a, "Name");

            // The name tab's first row is Chess: uninstalled, the owner confirming on the system's screen.
            a = Phone.tap(a, "cb_app_select");
            a = Phone.tap(a, "btn_uninstall");
            a = Phone.tap(a, "button1");
            // The list refreshes after the uninstall, and the test waits until Chess's row is gone
            // before going on.
            a = Phone.await(a, x -> Phone.find(x, "Chess") == null);

            // With Chess removed, the first checkbox now belongs to Maps, so Maps is the app that
            // is backed up.
            a = Phone.tap(a, "cb_app_select");
            a = Phone.tap(a, "btn_backup");
            a = Phone.tap(a, "button1");
            a = Phone.await(a, x -> Phone.find(x, "tv_backup_result") != null);
            assertEquals("1 app(s) backed up successfully", Phone.text(a, "tv_backup_result"));
            // The APK's file name is the app's label and version joined by an underscore, for
            // example Maps_1.0.apk.
            assertTrue(new File(app.packages.storage.BackupDirectory.getBackupPath(), "Maps_1.0.apk").isFile());

            a = Phone.tap(a, "Check");
            a = Phone.await(a, x -> Phone.find(x, "Installed (1)") != null);
            a = Phone.tap(a, "Installed (1)");
            // The version in the backup row matches the 1.0 in the file name above.
            assertEquals("1.0", Phone.text(a, "Maps>tv_version"));
        } finally {
            Phone.done();
        }
    }
}
