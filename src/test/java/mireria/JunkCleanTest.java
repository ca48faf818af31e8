/*
 * Checks the file-size formatting helper, then walks a junk scan and clean over a temporary
 * directory of made-up files. put writes zero-filled files of an exact size. The scan test points
 * the app at that directory through system properties. await polls with real sleeps until a
 * condition holds, following any new screen. Each junk kind's size is read from the row that holds
 * its label.
 */
package mireria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import androidx.core.util.Pair;
import app.ui.util.DisplayHelper;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import phone.clean.master.battery.antivirus.ora.R;
import ora.lib.mireria.ui.activity.CleanJunkActivity;
import ora.lib.mireria.ui.activity.ScanJunkActivity;
import start.StartApp;

/** Junk clean from the Clean tab: the scan lists the junk put on the phone by kind and size, the clean removes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JunkCleanTest {

    /**
     * Writes kb × 1024 zero bytes after creating the parent folders, so 700 gives exactly 716,800
     * bytes.
     */
    private static void put(File root, String path, int kb) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[kb * 1024]);
        }
    }

    /** The size shown on the row (the tapped parent) of a kind of junk on the scan screen. */
    private static String size(Activity a, String kind) {
        View row = StartApp.find(a.getWindow().getDecorView(), kind);
        return ((TextView) row.findViewById(R.id.tv_size)).getText().toString();
    }

    /** Worker threads scan and clean in real time while the phone's clock is moved. */
    private static Activity await(Activity a, java.util.function.Predicate<Activity> done) throws Exception {
        // Allows at most 300 rounds of 100 ms, about 30 seconds, then returns whatever activity is
        // current. The caller's assertion fails if done never held.
        for (int i = 0; i < 300 && !done.test(a); i++) {
            Thread.sleep(100);
            StartApp.settle();
            a = StartApp.follow(a);
        }
        return a;
    }

    @Test
    public void theHeaderGivesSizesUnderAKilobyteInBytes() {
        // 893 is below 1024, so it stays in bytes, and 1536 / 1024 = 1.5 KB.
        assertEquals(new Pair<>("893", "B"), DisplayHelper.formatFileSize(893));
        assertEquals(new Pair<>("1.5", "KB"), DisplayHelper.formatFileSize(1536));
    }

    @Test
    public void scanListsJunkBySizeAndCleanRemovesIt() throws Exception {
        File dir = Files.createTempDirectory("phone").toFile();
        put(dir, "Android/data/com.gone.game/files/save.dat", 700);
        put(dir, "Download/old_game.apk", 400);
        put(dir, "logs/crash.log", 120);
        put(dir, "DCIM/.thumbnails/.thumbdata3--1967290299", 600);
        // A document that belongs to no junk kind and must survive the clean.
        put(dir, "Documents/report.pdf", 50);
        // Both properties are cleared in finally, so no later test sees them.
        System.setProperty("storage", dir.getPath());
        System.setProperty("grant", "storage");
        try {
            Activity a = StartApp.launch();
            StartApp.find(a.getWindow().getDecorView(), "btn_clean").performClick();
            // The scan counts as finished once its clean button is showing.
            a = await(a, x -> x instanceof ScanJunkActivity && x.findViewById(R.id.btn_clean).isShown());
            assertEquals("700.0 KB", size(a, "Residual files"));
            assertEquals("400.0 KB", size(a, "Obsolete APKs"));
            assertEquals("120.0 KB", size(a, "Remove more"));
            assertEquals("600.0 KB", size(a, "Ad files"));

            StartApp.find(a.getWindow().getDecorView(), "btn_clean").performClick();
            a = await(StartApp.follow(a), x -> x instanceof CleanJunkActivity && ((CleanJunkActivity) x).resultTextView.length() > 0);
            // 700 + 400 + 120 + 600 = 1820 KB, and 1820 / 1024 ≈ 1.78, shown as 1.8 MB. The 50 KB
            // of report.pdf is not counted.
            assertEquals("1.8 MB of junk removed", ((CleanJunkActivity) a).resultTextView.getText().toString());
            File ext = Environment.getExternalStorageDirectory();
            // The residual file's whole package folder must be gone, not just save.dat.
            for (String gone : new String[] {"Android/data/com.gone.game", "Download/old_game.apk", "logs/crash.log",
                    "DCIM/.thumbnails/.thumbdata3--1967290299"}) {
                assertFalse(gone, new File(ext, gone).exists());
            }
            assertTrue(new File(ext, "Documents/report.pdf").exists());
        } finally {
            System.clearProperty("storage");
            System.clearProperty("grant");
        }
    }
}
