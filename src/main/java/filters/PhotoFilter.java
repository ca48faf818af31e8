/*
 * test first decides whether an item is located: a GeoPhoto whose file exists and whose stored
 * latitude or longitude is non-zero. Modes other than 1 return that answer as it is. Mode 1
 * instead writes to each located photo's file through removeLocation and returns whether that
 * write succeeded, so in that mode the predicate changes files on disk.
 */
package filters;

import android.content.Context;
import android.media.MediaScannerConnection;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.util.function.Predicate;

import gallery.GeoPhoto;

/**
 * Picks photos for the photo privacy counts. Mode 1 removes the location from each photo it is
 * given and passes those that carry none afterwards: cleared now, without one, or whose file is
 * gone. Other modes pass the photos that carry a location.
 */
public final class PhotoFilter implements Predicate<Object> {
    /** The EXIF tags that place a photo. */
    private static final String[] GPS_TAGS = {
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_AREA_INFORMATION, ExifInterface.TAG_GPS_PROCESSING_METHOD,
            ExifInterface.TAG_GPS_DATESTAMP, ExifInterface.TAG_GPS_TIMESTAMP};

    public final Context context;
    public final int mode;

    public PhotoFilter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public boolean test(Object item) {
        // A point at exactly 0,0 counts as having no location, and so does any item that is not a
        // GeoPhoto.
        boolean located = item instanceof GeoPhoto && new File(((GeoPhoto) item).path).exists()
                && (((GeoPhoto) item).latitude != 0 || ((GeoPhoto) item).longitude != 0);
        if (mode != 1) {
            return located;
        }
        // Photos without a location pass untouched; a located photo passes only if its tags were
        // cleared.
        return !located || removeLocation(((GeoPhoto) item).path);
    }

    /** Clears the location tags of the file and lets the media store read it again. */
    private boolean removeLocation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            for (String tag : GPS_TAGS) {
                // Setting a tag to null removes it from the EXIF data.
                exif.setAttribute(tag, null);
            }
            exif.saveAttributes();
        } catch (IOException | RuntimeException e) {
            // A read or write failure returns false, so the photo still counts as located, and the
            // media store is not rescanned.
            return false;
        }
        // The rescan happens only after a successful save, so the media store reads the file's new
        // metadata.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        return true;
    }
}
