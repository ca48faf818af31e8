package j31;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import expandablemodel.ExpandableGroup;
import java.io.File;
import ora.lib.appmanager.model.EmptyBackupApkViewModel;
import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** App manager: the installed apps are listed, the picked one's APK is backed up to storage, and the backup list shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class AppManagerTest {
    @Test
    public void backsUpThePickedAppAndTheBackupListShowsIt() {
        try {
            Activity a = Phone.start("com.example.chess,org.demo.maps", "usage,storage");
            a = Phone.tap(a, "More");
            a = Phone.tap(a, "App manager");
            a = Phone.await(a, x -> Phone.find(x, "Maps") != null);
            // The first row of the name tab is Chess.
            a = Phone.tap(a, "cb_app_select");
            a = Phone.tap(a, "btn_backup");
            a = Phone.tap(a, "button1");
            a = Phone.await(a, x -> Phone.find(x, "tv_backup_result") != null);
            assertEquals("1 app(s) backed up successfully", Phone.text(a, "tv_backup_result"));
            assertTrue(new File(app.packages.storage.BackupDirectory.getBackupPath(), "Chess_1.0.apk").isFile());

            a = Phone.tap(a, "Check");
            a = Phone.await(a, x -> x instanceof AppBackupManagerActivity && ((AppBackupManagerActivity) x).adapter.getItemCount() > 0);
            int backups = 0;
            for (Object g : ((AppBackupManagerActivity) a).adapter.getGroups()) {
                for (Object apk : ((ExpandableGroup<?>) g).items) if (!(apk instanceof EmptyBackupApkViewModel)) backups++;
            }
            assertEquals(1, backups);
        } finally {
            Phone.done();
        }
    }
}
