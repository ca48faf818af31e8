/*
 * Fills gaps in the download manager's query and remove under Robolectric. query copies each row
 * of the inherited cursor into a new MatrixCursor and adds two computed columns, the end time and
 * the media type. Both come from the static maps files and ended, which StartApp.downloads fills
 * as it fetches each request. remove deletes a fetched file before the inherited removal runs.
 * Both maps are keyed by download id, and StartApp.launch clears them at each start.
 */
package start;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The phone's download manager for the start command: Robolectric's answers a query without the time a download
 * finished (fetched or failed) and without its type, and leaves the file when a download is removed; Android's does both.
 */
@Implements(DownloadManager.class)
public class PhoneDownloads extends ShadowDownloadManager {
    /** The file each fetched download was written to. */
    static final Map<Long, File> files = new HashMap<>();
    /** When each download ended, fetched or failed. */
    static final Map<Long, Long> ended = new HashMap<>();

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        // Robolectric's own rows: they are read here, then closed once copied.
        Cursor c = super.query(query);
        // Column order matters: all but the last two columns are copied by name from the inherited
        // cursor, and the last two, the modified time and the media type, are computed below.
        String[] columns = {DownloadManager.COLUMN_ID, DownloadManager.COLUMN_URI, DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_STATUS,
            DownloadManager.COLUMN_TITLE, DownloadManager.COLUMN_DESCRIPTION, DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
            DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, "local_filename", DownloadManager.COLUMN_REASON,
            DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP, DownloadManager.COLUMN_MEDIA_TYPE};
        MatrixCursor rows = new MatrixCursor(columns);
        while (c.moveToNext()) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length - 2; i++) {
                int at = c.getColumnIndex(columns[i]);
                // Indices 0, 3, 6, 7 and 9 are id, status, total size, bytes so far and reason;
                // status and reason are read as int, the other three as long, every remaining
                // column as a string.
                boolean number = i == 0 || i == 3 || i == 6 || i == 7 || i == 9;
                try {
                    // A column the inherited cursor lacks (index below 0) stays null.
                    row[i] = at < 0 ? null : i == 3 || i == 9 ? (Object) c.getInt(at) : number ? (Object) c.getLong(at) : c.getString(at);
                } catch (NullPointerException unset) {
                    // Robolectric's cursor throws for a title or description the request never set: none
                }
            }
            long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
            File f = files.get(id);
            // The end time is the fetched file's modification time; else the time ended recorded
            // for a failed fetch; else 0 for a download that hasn't ended.
            row[columns.length - 2] = f == null ? ended.getOrDefault(id, 0L) : f.lastModified();
            DownloadManager.Request r = getRequest(id);
            CharSequence mime = r == null ? null : ((ShadowRequest) Shadow.extract(r)).getMimeType();
            // The type the request named wins. Otherwise it comes from the fetched file's
            // extension, so a file report.pdf gets MimeTypeMap's type for pdf. With neither, the
            // type is null.
            row[columns.length - 1] = mime != null ? mime.toString()
                    : f == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(f.getName()));
            rows.addRow(row);
        }
        // The inherited cursor is closed here; the caller gets only the MatrixCursor.
        c.close();
        return rows;
    }

    @Implementation
    @Override
    protected int remove(long... ids) {
        for (long id : ids) {
            // The entry is taken out of the map first, so a second remove of the same id deletes
            // nothing, and an id never fetched has no file to delete.
            File f = files.remove(id);
            if (f != null) f.delete();
        }
        return super.remove(ids);
    }
}
