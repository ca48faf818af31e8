/*
 * Creates sparse files under Robolectric's external storage, runs ElviFenScanTask synchronously
 * with chosen size and age options and collects the display names it reports, then deletes chosen
 * FileInfo sets with ElviFenDeleteTask and checks the files and the size it reports.
 */
package app.elvifen.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ora.lib.elvifen.model.FileInfo;

/** Big-file cleaner: scanning external storage by size and age, then deleting the chosen files. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ElviFenScanTaskTest {
    /**
     * One MiB, the unit all file sizes here are given in.
     */
    private static final long MB = 1024 * 1024;

    private static File sparse(String path, long length) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // setLength gives the file its full length without writing its content.
            raf.setLength(length);
        }
        return file;
    }

    /**
     * The positions pick the task's size and age options; the results below show size 0 finds 20
     * MiB files but not 1 MiB, 1 needs 50 MiB and 4 needs 1 GiB, while age 1 and 2 mean older than
     * 7 and 21 days.
     */
    private static List<String> scan(int sizePosition, int durationPosition) {
        ElviFenScanTask task = new ElviFenScanTask(RuntimeEnvironment.getApplication(), sizePosition, durationPosition);
        List<String> names = new ArrayList<>();
        task.listener = new ElviFenScanTask.ScanListener() {
            @Override
            public void onScanStart() {
            }

            @Override
            public void onScanComplete(List<FileInfo> files) {
                for (FileInfo f : files) {
                    names.add(f.getDisplayName());
                }
            }
        };
        // Calling doInBackground then onPostExecute on the test thread runs the task without an
        // executor, so the listener has filled names before this returns.
        task.onPostExecute(task.doInBackground(new Void[0]));
        return names;
    }

    @Test
    public void scanFindsBigFilesLargestFirstAndDeleteRemovesThem() throws Exception {
        File mid = sparse("Movies/mid.mp4", 20 * MB);
        File big = sparse("Download/big.zip", 60 * MB);
        sparse("small.txt", MB);

        // The 1 MiB file is below the smallest size option; 60 MiB comes before 20 MiB.
        assertEquals(Arrays.asList("big.zip", "mid.mp4"), scan(0, 0));

        HashSet<FileInfo> chosen = new HashSet<>();
        chosen.add(new FileInfo(big.length(), big.getPath(), big.getName(), 0, null));
        chosen.add(new FileInfo(mid.length(), mid.getPath(), mid.getName(), 0, null));
        ElviFenDeleteTask delete = new ElviFenDeleteTask(chosen);
        long[] deleted = {-1};
        delete.listener = size -> deleted[0] = size;
        delete.onPostExecute(delete.doInBackground(new Void[0]));
        assertFalse(big.exists());
        assertFalse(mid.exists());
        // 60 + 20 = 80 MiB, the sizes given in the FileInfo entries.
        assertEquals(80 * MB, deleted[0]);
    }

    @Test
    public void sizeAndAgeOptionsFilterTheScan() throws Exception {
        sparse("a/mid.bin", 20 * MB);
        File old = sparse("b/old.bin", 60 * MB);
        // Backdating by 8 days puts the file past the 7-day option but not the 21-day one.
        assertTrue(old.setLastModified(System.currentTimeMillis() - 8L * 24 * 3600 * 1000));

        // 50 MiB minimum leaves out the 20 MiB file
        assertEquals(Arrays.asList("old.bin"), scan(1, 0));
        // older than 7 days leaves out the new file
        assertEquals(Arrays.asList("old.bin"), scan(0, 1));
        // older than 21 days: nothing
        assertEquals(new ArrayList<String>(), scan(0, 2));
        // 1 GiB minimum: nothing
        assertEquals(new ArrayList<String>(), scan(4, 0));
    }

    @Test
    public void deleteSkipsFoldersMissingAndEmptyPathsButCountsTheirSize() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "keep");
        assertTrue(dir.mkdirs());
        HashSet<FileInfo> chosen = new HashSet<>();
        // None of these can be deleted: a folder, a missing file and an empty path.
        chosen.add(new FileInfo(5, dir.getPath(), "keep", 0, null));
        chosen.add(new FileInfo(7, dir.getPath() + "/missing", "missing", 0, null));
        chosen.add(new FileInfo(11, "", "", 0, null));
        ElviFenDeleteTask delete = new ElviFenDeleteTask(chosen);
        long[] deleted = {-1};
        delete.listener = size -> deleted[0] = size;
        delete.onPostExecute(delete.doInBackground(new Void[0]));
        assertTrue(dir.isDirectory());
        // Their sizes still add up: 5 + 7 + 11 = 23.
        assertEquals(23, deleted[0]);

        // A null set reports 0.
        ElviFenDeleteTask none = new ElviFenDeleteTask(null);
        none.listener = size -> deleted[0] = size;
        none.onPostExecute(none.doInBackground(new Void[0]));
        assertEquals(0, deleted[0]);
    }
}
