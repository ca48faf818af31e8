/*
 * Walks four storage cleaners from the More screen over files the test writes into a temporary
 * folder, which the app uses as its storage through the "storage" property. Each test creates its
 * files, opens the feature with open() and polls with waitFor until the scan shows. It then acts
 * with tap() and checks the files on disk. tap and waitFor both end with StartApp.follow, so `a`
 * is always the activity in front.
 */
package filecleaners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import phone.clean.master.battery.antivirus.ora.R;
import start.StartApp;

/** WhatsApp cleaner, big files, duplicate files and empty folders, each walked from More over files put in the phone's storage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class FileCleanersTest {
    /**
     * The folder of the chat-media images, relative to the storage root.
     */
    private static final String IMAGES = "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images";
    private Activity a;
    /**
     * Each test runs on its own instance, so each one gets its own temporary folder, created on
     * first use.
     */
    private File phone;

    /**
     * Both properties last for the whole JVM, so they are cleared after each test.
     */
    @After
    public void clear() {
        System.clearProperty("storage");
        System.clearProperty("grant");
    }

    @Test
    public void whatsAppImageCleanedToRecycleBinAndRestored() throws Exception {
        // The two images take 3000 + 5000 = 8000 bytes, which is 7.8125 KB and shows as "7.8 KB".
        file(IMAGES + "/IMG-20261201-WA0001.jpg", 3000, 0);
        file(IMAGES + "/IMG-20261202-WA0002.jpg", 5000, 0);
        open("WhatsApp cleaner");
        for (int i = 0; i < 30 && StartApp.find(a.getWindow().getDecorView(), "7.8 KB") == null; i++) waitFor(1);
        assertEquals("7.8 KB", text(StartApp.find(a.getWindow().getDecorView(), "Images").findViewById(R.id.tv_size)));
        tap("Images");
        tap("iv_select");
        tap("btn_clean");
        tap("Clean");
        File images = new File(Environment.getExternalStorageDirectory(), IMAGES);
        // One image is selected and cleaned, which leaves one file in the folder; restoring it
        // from the recycle bin brings the count back to two.
        for (int i = 0; i < 30 && images.list().length > 1; i++) waitFor(1);
        assertEquals(1, images.list().length);
        tap("back");
        tap("Recycle bin");
        for (int i = 0; i < 30 && StartApp.find(a.getWindow().getDecorView(), "cb_select") == null; i++) waitFor(1);
        tap("cb_select");
        tap("btn_restore");
        for (int i = 0; i < 30 && images.list().length < 2; i++) waitFor(1);
        assertEquals(2, images.list().length);
    }

    @Test
    public void bigFileListedAndDeleted() throws Exception {
        // 12 << 20 is 12 × 1048576 = 12582912 bytes, which must show as "12.0 MB"; the 100-byte
        // notes.txt must not be listed.
        file("Download/backup_archive.zip", 12 << 20, 0);
        file("Download/notes.txt", 100, 0);
        open("Big files");
        for (int i = 0; i < 30 && StartApp.find(a.getWindow().getDecorView(), "backup_archive.zip") == null; i++) waitFor(1);
        assertEquals("12.0 MB", text(StartApp.find(a.getWindow().getDecorView(), "backup_archive.zip").findViewById(R.id.tv_size)));
        assertTrue(StartApp.find(a.getWindow().getDecorView(), "notes.txt") == null);
        tap("cb_select");
        tap("btn_delete");
        tap("Delete");
        for (int i = 0; i < 30 && new File(Environment.getExternalStorageDirectory(), "Download/backup_archive.zip").exists(); i++) waitFor(1);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/backup_archive.zip").exists());
    }

    @Test
    public void duplicatesKeepTheOldestCopyChosenInSelection() throws Exception {
        // Both files are the same length and so have the same bytes, which makes them duplicates.
        // report.pdf is modified now and the copy 10 days ago, so the copy is the older one.
        file("Documents/report.pdf", 20000, 0);
        file("Download/report (1).pdf", 20000, 10);
        open("Duplicate files cleaner");
        // The default selection marks one of the two copies: 20000 / 1024 = 19.53, shown as
        // "Delete 19.5 KB".
        for (int i = 0; i < 30 && !"Delete 19.5 KB".equals(text(a.findViewById(R.id.btn_delete))); i++) waitFor(1);
        assertEquals("Delete 19.5 KB", text(a.findViewById(R.id.btn_delete)));
        tap("Selection");
        // Keeping the oldest leaves the copy, so the newer report.pdf is the one deleted.
        tap("Keep the oldest");
        tap("btn_delete");
        tap("Delete");
        File root = Environment.getExternalStorageDirectory();
        for (int i = 0; i < 30 && new File(root, "Documents/report.pdf").exists(); i++) waitFor(1);
        assertFalse(new File(root, "Documents/report.pdf").exists());
        assertTrue(new File(root, "Download/report (1).pdf").exists());
    }

    @Test
    public void emptyFoldersFoundAndCleaned() throws Exception {
        file("Documents/keep.txt", 10, 0);
        file("Download/notes.txt", 10, 0);
        // Old Album, Temp/Sub and Temp, which holds only an empty folder, make three empty
        // folders. Documents and Download hold files and are not counted.
        new File(phone(), "Documents/Old Album").mkdirs();
        new File(phone(), "Download/Temp/Sub").mkdirs();
        open("Empty folder cleaner");
        for (int i = 0; i < 30 && StartApp.find(a.getWindow().getDecorView(), "btn_clean") == null; i++) waitFor(1);
        assertEquals("3", text(a.findViewById(R.id.tv_empty_folders_count)));
        tap("btn_clean");
        for (int i = 0; i < 30 && StartApp.find(a.getWindow().getDecorView(), "3 empty folders cleaned") == null; i++) waitFor(1);
        assertEquals("3 empty folders cleaned", text(a.findViewById(R.id.tv_title)));
        File root = Environment.getExternalStorageDirectory();
        assertFalse(new File(root, "Download/Temp").exists() || new File(root, "Documents/Old Album").exists());
        assertTrue(new File(root, "Documents/keep.txt").exists());
    }

    private File phone() throws Exception {
        // The folder is created once and then reused for every file and for the storage property.
        if (phone == null) phone = Files.createTempDirectory("phone").toFile();
        return phone;
    }

    /** A file of that many bytes (the same bytes for the same length), modified that many days ago. */
    private void file(String path, long length, int daysAgo) throws Exception {
        File f = new File(phone(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            out.setLength(length);
            out.write(new byte[] {1, 2, 3});
        }
        f.setLastModified(System.currentTimeMillis() - daysAgo * 86400000L);
    }

    /**
     * Both properties are set before launch, so the app starts on this folder with storage
     * granted.
     */
    private void open(String feature) throws Exception {
        System.setProperty("storage", phone().getPath());
        System.setProperty("grant", "storage");
        a = StartApp.launch();
        tap("More");
        tap(feature);
    }

    /** A tap on the top window (the dialog, else the screen), on a list row its item click; "back" presses back. */
    private void tap(String what) {
        Dialog d = StartApp.dialog();
        if (what.equals("back")) {
            a.onBackPressed();
        } else {
            View root = d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
            StartApp.draw(root);
            View v = StartApp.find(root, what);
            if (v.getParent() instanceof ListView) ((ListView) v.getParent()).performItemClick(v, ((ListView) v.getParent()).getPositionForView(v), 0);
            else v.performClick();
        }
        StartApp.settle();
        a = StartApp.follow(a);
    }

    /** Seconds of the phone's clock, with time for the screens' own threads. */
    private void waitFor(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 5; i++) {
            Thread.sleep(160);
            StartApp.settle();
        }
        a = StartApp.follow(a);
    }

    private static String text(View v) {
        // String.valueOf turns the view's text into a plain string for the comparisons.
        return String.valueOf(((TextView) v).getText());
    }
}
