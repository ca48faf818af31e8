/*
 * Collects JPEG images from the device's external MediaStore that carry a GPS position in their
 * EXIF data. queryImages asks the content resolver for the id, name, date taken, size, dimensions
 * and file path of files named .jpg or .jpeg, newest first. It then reads each file's EXIF
 * latitude and longitude and builds a GeoPhoto only for photos where that read returns a pair. The
 * cursor is closed on both the normal and the failing path.
 */
package media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import exif.ExifReader;

import gallery.GeoPhoto;

import geolog.GeoLog;

import app.analytics.Logger2;

public final class ImageQuery {
    public static volatile ImageQuery sInstance;
    public final Context mContext;

    public ImageQuery(Context context) {
        // Only the application context is kept, so an instance does not hold on to an activity or
        // other short-lived context.
        mContext = context.getApplicationContext();
    }

    public final ArrayList<GeoPhoto> queryImages() {
        Cursor cursor;
        ArrayList<GeoPhoto> arrayList = new ArrayList<>();
        String[] strArr = {"_id", "_display_name", "datetaken", "width", "height", "_data", "_size"};
        String str = "_display_name LIKE ? OR _display_name LIKE ? ";
        String[] strArr2 = {"%.jpg", "%.jpeg"};
        Uri EXTERNAL_CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        ContentResolver contentResolver = mContext.getContentResolver();

        // Results are sorted by date taken, newest first, with id descending to break ties.
        cursor = contentResolver.query(EXTERNAL_CONTENT_URI,
                strArr, str, strArr2, "datetaken DESC, _id DESC");
        if (cursor != null) {
            try {
                // An empty result skips reading, and an empty list is returned.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_id");
                    int columnIndex2 = cursor.getColumnIndex("_display_name");
                    int columnIndex3 = cursor.getColumnIndex("_size");
                    int columnIndex4 = cursor.getColumnIndex("datetaken");
                    int columnIndex5 = cursor.getColumnIndex("_data");
                    int columnIndex6 = cursor.getColumnIndex("width");
                    int columnIndex7 = cursor.getColumnIndex("height");
                    // Rows are only read when every requested column is present
                    if (!(columnIndex < 0 || columnIndex2 < 0 || columnIndex4 < 0 || columnIndex3 < 0 || columnIndex5 < 0 || columnIndex6 < 0 || columnIndex7 < 0)) {
                        do {
                            String string = cursor.getString(columnIndex5);
                            Logger2 logger = GeoLog.logger;
                            double[] dArray = null;
                            try {
                                dArray = new ExifReader(string).readLatLong();
                                // Only a two-element result, taken as latitude and longitude, is
                                // kept; any other length is discarded as if the photo had no
                                // position.
                                if (dArray != null && dArray.length != 2) {
                                    dArray = null;
                                }
                            } catch (IOException e) {
                                // An unreadable file is logged and skipped, so one bad image does
                                // not stop the scan.
                                GeoLog.logger.error(null, e);
                            }
                            if (dArray != null) {
                                if (dArray.length == 2) {
                                    long id = cursor.getLong(columnIndex);
                                    long dateTaken = cursor.getLong(columnIndex4);
                                    List list = arrayList;
                                    // The GeoPhoto gets the id, display name, file path, date
                                    // taken, width, height, size and coordinate pair, in that
                                    // order.
                                    GeoPhoto photo = new GeoPhoto(id, cursor.getString(columnIndex2), string, dateTaken, cursor.getInt(columnIndex6), cursor.getInt(columnIndex7), cursor.getLong(columnIndex3), dArray);
                                    list.add(photo);
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Throwable throwable) {
                // On any failure, the cursor is closed before the error is rethrown. A failure
                // while closing is attached as suppressed, so the first error is kept.
                try {
                    cursor.close();
                } catch (Throwable es) {
                    throwable.addSuppressed(es);
                }
                throw throwable;
            }
            // On the normal path, the cursor is closed after all rows are read.
            cursor.close();
        }

        return arrayList;
    }
}
