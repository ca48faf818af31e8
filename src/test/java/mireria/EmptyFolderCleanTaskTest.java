/*
 * Tests the empty-folder cleaner by calling its steps in order on the test thread: onPreExecute,
 * then doInBackground, whose result is handed to onPostExecute. A listener captures the deleted
 * count the task reports. A second test calls deleteEmptyFolders directly on a file and on a
 * missing path.
 */
package mireria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Empty-folder cleaner: removes folders under external storage that hold no file. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class EmptyFolderCleanTaskTest {

    @Test
    public void cleanRemovesEmptyTreesAndKeepsFoldersWithFiles() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File nested = new File(root, "a/b/c");
        File keptDir = new File(root, "d/e");
        File emptySibling = new File(root, "d/f");
        // Builds the trees a/b/c, d/e and d/f. Only d/e gets a file.
        assertTrue(nested.mkdirs() && keptDir.mkdirs() && emptySibling.mkdirs());
        File kept = new File(keptDir, "note.txt");
        assertTrue(kept.createNewFile());

        EmptyFolderCleanTask task = new EmptyFolderCleanTask();
        int[] count = {-1};
        task.listener = new EmptyFolderCleanTask.EmptyFolderCleanListener() {
            @Override
            public void onCleanStart(String taskId) {
            }

            @Override
            public void onCleanComplete(int deletedCount) {
                count[0] = deletedCount;
            }
        };
        task.onPreExecute();
        // Running the steps directly rather than through execute keeps everything synchronous, so
        // the assertions see the finished result.
        task.onPostExecute(task.doInBackground(new Void[0]));

        assertFalse(new File(root, "a").exists());
        assertFalse(emptySibling.exists());
        assertTrue(kept.exists());
        assertTrue(root.exists());
        // Four folders go: a/b/c, a/b, a and d/f. d stays because d/e holds note.txt, and the
        // storage root itself stays too.
        assertEquals(4, count[0]);
    }

    @Test
    public void filesAndUnreadablePathsCountAsNotEmpty() throws Exception {
        EmptyFolderCleanTask task = new EmptyFolderCleanTask();
        File file = new File(Environment.getExternalStorageDirectory(), "x.txt");
        assertTrue(file.createNewFile());
        // Neither a regular file nor a path that does not exist is taken as an empty folder, and
        // neither raises deletedCount.
        assertFalse(task.deleteEmptyFolders(file));
        assertFalse(task.deleteEmptyFolders(new File(file.getParentFile(), "missing")));
        assertTrue(file.exists());
        assertEquals(0, task.deletedCount);
    }
}
