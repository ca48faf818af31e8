/*
 * Walks each photo feature of the More tab through its screens, on a phone rebuilt for every test.
 * open writes six generated pictures into a fresh temporary directory, empties shared storage,
 * sets the storage and grant properties, launches the app and taps into a feature. The @After
 * method then clears the properties. The field a always holds the activity shown: tap, tapDialog
 * and waitFor each replace it, so views are looked up on the current screen. Waits are loops of up
 * to 30 rounds around waitFor, so a stuck step fails its assertion instead of hanging.
 */
package photojobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.exifinterface.media.ExifInterface;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.Locale;
import java.util.Random;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import alvavel.scan.AlvaVelScanner;
import app.support.RecycleBinDirs;
import model.ScannedPhoto;
import phone.clean.master.battery.antivirus.ora.R;
import start.StartApp;

/**
 * The photo jobs of the More tab as their user walks them, on a phone with four camera photos (two
 * taken a second apart of the same scene, one with a GPS location) and two screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class PhotoJobsTest {
    /**
     * Two photos drawn from the same seed, with EXIF times one second apart. The similar-photos
     * test expects exactly one of them to be cleaned.
     */
    private static final String PAIR_A = "DCIM/Camera/IMG_20261201_101500.jpg", PAIR_B = "DCIM/Camera/IMG_20261201_101501.jpg";
    /**
     * The only photo given a location. The privacy, map and compressor tests all work on it.
     */
    private static final String GPS = "DCIM/Camera/IMG_20261205_120000.jpg";
    /**
     * The activity on screen, replaced after every step that may change screens.
     */
    private Activity a;

    @After
    public void clear() {
        System.clearProperty("storage");
        System.clearProperty("grant");
    }

    @Test
    public void similarPhotosCleanTheNearCopyIntoTheRecycleBinAndRestoreIt() throws Exception {
        open("Similar Photos");
        // The bottom bar with the clean button appears only when the similar-photo scan is done.
        for (int i = 0; i < 30 && a.findViewById(R.id.v_bottom_bar).getVisibility() != View.VISIBLE; i++) waitFor(1);
        // Of the pair, one photo is kept and the near copy is offered, so the button starts with
        // "Clean 1 photos".
        assertTrue(text(R.id.btn_clean).startsWith("Clean 1 photos"));
        tap("btn_clean");
        tapDialog("Clean");
        // The cleaned photo moves into the folder RecycleBinDirs gives for this feature, so the
        // wait watches that folder's entry count.
        for (int i = 0; i < 30 && RecycleBinDirs.getAlvaVelDir(a).list().length == 0; i++) waitFor(1);
        assertEquals(1, RecycleBinDirs.getAlvaVelDir(a).list().length);
        // Which of the pair is kept is not fixed, so the check only requires that they are no
        // longer both present.
        assertFalse(phone(PAIR_A).exists() && phone(PAIR_B).exists());
        tap("Recycle bin");
        for (int i = 0; i < 30 && StartApp.find(a.getWindow().getDecorView(), "pcb_select") == null; i++) waitFor(1);
        // A photo binned just now shows the whole 7 days it may stay.
        assertEquals("7 days left", text(R.id.tv_left_days));
        tap("pcb_select");
        tap("Restore");
        // Restoring puts the photo back at its old path, so both files of the pair exist again.
        for (int i = 0; i < 30 && !(phone(PAIR_A).exists() && phone(PAIR_B).exists()); i++) waitFor(1);
        assertTrue(phone(PAIR_A).exists() && phone(PAIR_B).exists());
    }

    @Test
    public void aSecondShotWithTheCameraMovedALittleIsSimilar() throws Exception {
        File dir = Files.createTempDirectory("pan").toFile();
        // Seed 4 with a date gives a 1200×900 JPEG.
        photo(dir, "first.jpg", 4, "2026:12:01 10:15:00", false);
        Bitmap scene = BitmapFactory.decodeFile(new File(dir, "first.jpg").getPath());
        Bitmap moved = Bitmap.createBitmap(scene.getWidth(), scene.getHeight(), Bitmap.Config.ARGB_8888);
        // The scene is redrawn 48 pixels to the right on a blank bitmap of the same size. The left
        // 48-pixel strip stays unpainted and the right edge is cut off, like a camera moved
        // slightly.
        new Canvas(moved).drawBitmap(scene, 48, 0, null);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "moved.jpg"))) {
            moved.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ScannedPhoto first = new ScannedPhoto(new File(dir, "first.jpg")), second = new ScannedPhoto(new File(dir, "moved.jpg"));
        // The hash tasks are executed for each photo before isSimilar compares the two.
        new AlvaVelScanner.HashTask(first).execute();
        new AlvaVelScanner.HashTask(second).execute();
        // One second apart, like PAIR_A and PAIR_B, so only the picture's content can tell the
        // shots apart.
        second.dateTaken = first.dateTaken + 1000;
        assertTrue(AlvaVelScanner.isSimilar(first, second));
    }

    @Test
    public void swipeCleanDeletesTheTrashedPhotosForGood() throws Exception {
        // A new phone: no albums or marks left in the app's singletons by an earlier test.
        t10.AlbumManager.instance = null;
        t10.SwipeCleanDatabase.instance = null;
        open("Swipe clean");
        tap("btn_start");
        // Starting lists the months that hold photos. All six pictures fall under December 2026.
        for (int i = 0; i < 30 && StartApp.find(a.getWindow().getDecorView(), "December 2026") == null; i++) waitFor(1);
        tap("December 2026");
        tap("btn_start");
        // Six photos: the trash button for every other one, keep for the rest.
        for (int i = 0; i < 6; i++) {
            tap(i % 2 == 0 ? "btn_delete" : "btn_keep");
            waitFor(1);
        }
        tap("btn_empty_trash");
        tapDialog("Delete");
        for (int i = 0; i < 30 && !"3 photos".equals(text(R.id.tv_deleted_count)); i++) waitFor(1);
        assertEquals("3 photos", text(R.id.tv_deleted_count));
        // Four camera files and two screenshots made six photos, and three remain across both
        // folders together.
        assertEquals(3, phone("DCIM/Camera").list().length + phone("Pictures/Screenshots").list().length);
    }

    @Test
    public void screenshotCleanDeletesFromItsRecycleBinForGood() throws Exception {
        open("Screenshot cleaner");
        // Waits for the loading spinner to hide, so that select all covers every screenshot found.
        for (int i = 0; i < 30 && a.findViewById(R.id.pb_loading).getVisibility() == View.VISIBLE; i++) waitFor(1);
        tap("v_select_all_area");
        tap("btn_clean");
        tapDialog("Clean");
        // The clean moves both screenshots out of their folder. The second half deletes them from
        // the screenshots recycle bin for good, leaving both folders empty.
        for (int i = 0; i < 30 && phone("Pictures/Screenshots").list().length > 0; i++) waitFor(1);
        assertEquals(0, phone("Pictures/Screenshots").list().length);
        tap("Recycle bin");
        for (int i = 0; i < 30 && StartApp.find(a.getWindow().getDecorView(), "pcb_select") == null; i++) waitFor(1);
        tap("pcb_select");
        tap("Delete");
        tapDialog("Delete");
        for (int i = 0; i < 30 && RecycleBinDirs.getScreenshotsDir(a).list().length > 0; i++) waitFor(1);
        assertEquals(0, RecycleBinDirs.getScreenshotsDir(a).list().length);
        assertEquals(0, phone("Pictures/Screenshots").list().length);
    }

    @Test
    public void photoPrivacyRemovesTheLocationFromTheFile() throws Exception {
        open("Photo privacy");
        for (int i = 0; i < 30 && a.findViewById(R.id.tv_count) == null; i++) waitFor(1);
        // Only GPS carries a location, so the count is 1.
        assertEquals("1", text(R.id.tv_count));
        tap("v_select_all_area");
        tap("btn_clear");
        tapDialog("Remove");
        for (int i = 0; i < 30 && a.findViewById(R.id.v_empty_view).getVisibility() != View.VISIBLE; i++) waitFor(1);
        // The EXIF is read again from the file on disk, so the check covers the file itself and
        // not just the list on screen.
        assertNull(new ExifInterface(phone(GPS).getPath()).getLatLong());
        assertEquals(View.VISIBLE, a.findViewById(R.id.v_empty_view).getVisibility());
    }

    @Test
    public void photoLocationMapGetsTheCoordinatesInAnyLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // A phone set to German writes decimal commas.
        Locale.setDefault(Locale.GERMANY);
        try {
            open("Photo privacy");
            for (int i = 0; i < 30 && a.findViewById(R.id.tv_count) == null; i++) waitFor(1);
            tap("iv_location");
            // The list's location icon opens a dialog, and the dialog's own iv_location opens the
            // map screen.
            StartApp.find(StartApp.dialog().getWindow().getDecorView(), "iv_location").performClick();
            StartApp.settle();
            a = StartApp.follow(a);
            WebView map = a.findViewById(R.id.v_webview);
            // The map page finishes loading, as a phone's WebView reports it.
            Shadows.shadowOf(map).getWebViewClient().onPageFinished(map, Shadows.shadowOf(map).getLastLoadedUrl());
            for (int i = 0; i < 30 && Shadows.shadowOf(map).getLastEvaluatedJavascript() == null; i++) waitFor(1);
            // The 48.8584 and 2.2945 written by photo come back with six decimals and dots. Under
            // Locale.GERMANY, locale-dependent formatting would have written 48,858400.
            assertTrue(Shadows.shadowOf(map).getLastEvaluatedJavascript().startsWith("showMap(48.858400, 2.294500, 'data:image/png;base64,"));
        } finally {
            // Restored in finally, so later tests run in the locale they started with.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void photoCompressShrinksThePickedPhotos() throws Exception {
        open("Photo compressor");
        // The GPS photo's size in bytes before compressing. Afterwards the same file must be
        // smaller.
        long before = phone(GPS).length();
        tap("btn_start");
        for (int i = 0; i < 30 && StartApp.find(a.getWindow().getDecorView(), "pcb_select") == null; i++) waitFor(1);
        // Next stays disabled until a photo is picked.
        assertFalse(a.findViewById(R.id.btn_next).isEnabled());
        tap("pcb_select");
        tap("btn_next");
        waitFor(2);
        tap("btn_compress");
        tapDialog("Continue");
        // The result line ends with "freed" once compression has finished.
        for (int i = 0; i < 30 && !text(R.id.tv_compress_result).endsWith("freed"); i++) waitFor(1);
        assertTrue(text(R.id.tv_compress_result).endsWith("freed"));
        assertTrue(phone(GPS).length() < before);
    }

    private void open(String feature) throws Exception {
        // A new temporary directory each time, so no test sees files another test changed.
        File dir = Files.createTempDirectory("phone").toFile();
        photo(dir, PAIR_A, 1, "2026:12:01 10:15:00", false);
        photo(dir, PAIR_B, 1, "2026:12:01 10:15:01", false);
        photo(dir, "DCIM/Camera/IMG_20261203_184500.jpg", 2, "2026:12:03 18:45:00", false);
        photo(dir, GPS, 3, "2026:12:05 12:00:00", true);
        // Screenshots get no date, which makes them 540×1170 PNGs without EXIF.
        photo(dir, "Pictures/Screenshots/Screenshot_20261210-083000.png", 4, null, false);
        photo(dir, "Pictures/Screenshots/Screenshot_20261211-141500.png", 5, null, false);
        // Robolectric keeps shared storage from test to test: the phone holds only these photos.
        File root = Environment.getExternalStorageDirectory();
        // Deletes everything under external storage, keeping the root. Reverse path order puts
        // children before their parents, so every folder is already empty when it is deleted.
        if (root.exists()) Files.walk(root.toPath()).sorted(Comparator.reverseOrder()).filter(p -> !p.equals(root.toPath())).forEach(p -> p.toFile().delete());
        // These stay set after the launch and are cleared by clear once the test ends.
        System.setProperty("storage", dir.getPath());
        System.setProperty("grant", "storage");
        a = StartApp.launch();
        tap("More");
        tap(feature);
    }

    /** A picture of a few coloured shapes (the same seed draws the same picture), with its EXIF date and location. */
    private static void photo(File dir, String name, int seed, String date, boolean located) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        // Dated photos become 1200×900 landscape JPEGs, and undated ones 540×1170 portrait PNGs.
        Bitmap b = Bitmap.createBitmap(date == null ? 540 : 1200, date == null ? 1170 : 900, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // A seeded Random draws the same picture for the same seed, so PAIR_A and PAIR_B, both
        // seed 1, show the same scene.
        Random r = new Random(seed);
        c.drawColor(Color.rgb(r.nextInt(256), r.nextInt(256), r.nextInt(256)));
        Paint p = new Paint();
        for (int i = 0; i < 12; i++) {
            p.setColor(Color.rgb(r.nextInt(256), r.nextInt(256), r.nextInt(256)));
            // Twelve circles with radius 60 to 259, centred anywhere inside the bitmap.
            c.drawCircle(r.nextInt(b.getWidth()), r.nextInt(b.getHeight()), 60 + r.nextInt(200), p);
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(date == null ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        // PNG screenshots get no EXIF, so they keep neither a date nor a location.
        if (date == null) return;
        ExifInterface exif = new ExifInterface(f.getPath());
        exif.setAttribute(ExifInterface.TAG_DATETIME, date);
        if (located) exif.setLatLong(48.8584, 2.2945);
        // saveAttributes writes the date and location back into the JPEG file.
        exif.saveAttributes();
    }

    private static File phone(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    private void tap(String what) {
        // A frame first, as the start command draws one before each step: a tab's page change scrolls in it.
        StartApp.draw(a.getWindow().getDecorView());
        // The view is found by a label or an id name, as the calls here use both. The loop climbs
        // to the nearest clickable ancestor, since a label usually sits inside a clickable row.
        View v = StartApp.scoped(a.getWindow().getDecorView(), what);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        StartApp.settle();
        // The click may open a new screen, so a is followed after settling.
        a = StartApp.follow(a);
    }

    private void tapDialog(String button) throws Exception {
        Dialog d = StartApp.dialog();
        StartApp.find(d.getWindow().getDecorView(), button).performClick();
        // Two seconds let the action the dialog confirmed get under way before the caller starts
        // polling.
        waitFor(2);
    }

    private void waitFor(int seconds) throws InterruptedException {
        // StartApp.waitFor returns the activity shown after the wait, so a follows any screen
        // change made during it.
        a = StartApp.waitFor(a, seconds);
    }

    private String text(int id) {
        // String.valueOf turns a null text into "null" rather than throwing, so polling conditions
        // such as endsWith stay safe before the text is set.
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }
}
