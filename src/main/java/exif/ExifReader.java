/*
 * Parses the file once in the constructor, and the getters answer from that parsed ExifInterface,
 * so one reader serves one path.
 */
package exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the EXIF data of one image file through AndroidX ExifInterface: its orientation tag and
 * the place it was taken.
 */
public final class ExifReader {
    private final ExifInterface exif;

    /** Throws IOException when the file cannot be opened or read. */
    public ExifReader(String path) throws IOException {
        // The file is read right away, so a missing or unreadable file fails here rather than in a
        // getter.
        exif = new ExifInterface(path);
    }

    /** The EXIF orientation (1 normal, 3 upside down, 6 and 8 turned); 1 when the tag is absent. */
    public int getOrientation() {
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }

    /** Latitude and longitude in degrees, or null when the image holds no location. */
    public double[] readLatLong() {
        // When not null, the array holds two values with latitude first.
        return exif.getLatLong();
    }
}
