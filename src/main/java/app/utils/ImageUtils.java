/*
 * Decodes image files into reduced-size bitmaps turned upright from their EXIF orientation, and
 * copies a fixed set of EXIF tags between files. The map returned by readExifAttributes, keyed by
 * tag name, is the form writeExifAttributes accepts, so tags read from one file can be written
 * onto another. Reading and writing go through androidx ExifInterface, while the platform
 * ExifInterface supplies only orientation constants. Failures are logged and turned into null, 0,
 * an empty map or an early return instead of being thrown.
 */
package app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import app.analytics.Logger2;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Bitmap decoding helpers and EXIF copy helpers built on androidx's ExifInterface.
 */
public final class ImageUtils {

    public static final Logger2 logger = Logger2.logLevel(ImageUtils.class);

    // Rounds up to a power of two up to 8, and to a multiple of 8 above that.
    public static int calculateInSampleSize(final BitmapFactory.Options options, final int maxPixels) {
        double width = options.outWidth;
        double height = options.outHeight;
        int sampleSize = 1;
        int initialSize;
        if (maxPixels == -1) {
            initialSize = 1;
        } else {
            // This is the linear shrink factor that brings the pixel count under maxPixels. For
            // example, 4000x3000 with maxPixels 1,000,000 gives ceil(sqrt(12)) = ceil(3.46) = 4,
            // so the sample size is 4. A maxPixels of -1 means no limit and a size of 1.
            initialSize = (int) Math.ceil(Math.sqrt(width * height / maxPixels));
        }
        if (128 >= initialSize && maxPixels == -1) {
            initialSize = 1;
        }
        if (initialSize <= 8) {
            while (sampleSize < initialSize) {
                sampleSize <<= 1;
            }
        } else {
            // Worked values: 3 becomes 4 and 5 becomes 8 in the power-of-two branch above, while
            // 10 becomes 16 and 17 becomes 24 here.
            sampleSize = (initialSize + 7) / 8 * 8;
        }
        return sampleSize;
    }

    /**
     * Returns null for an empty path and an empty map when the file cannot be opened. Otherwise
     * the map holds every listed tag.
     */
    public static HashMap readExifAttributes(final String file) {
        int index;
        String[] exifKeys;
        androidx.exifinterface.media.ExifInterface exifReader;
        if (TextUtils.isEmpty(file)) {
            logger.error("file is not available", null);
            exifReader = null;
        } else {
            exifKeys = new String[]{
                    "Orientation",
                    "GPSVersionID",
                    "GPSLatitudeRef",
                    "GPSLatitude",
                    "GPSLongitudeRef",
                    "GPSLongitude",
                    "GPSAltitudeRef",
                    "GPSAltitude",
                    "GPSTimeStamp",
                    "GPSSatellites",
                    "GPSStatus",
                    "GPSMeasureMode",
                    "GPSDOP",
                    "GPSSpeedRef",
                    "GPSSpeed",
                    "GPSTrackRef",
                    "GPSTrack",
                    "GPSImgDirectionRef",
                    "GPSImgDirection",
                    "GPSMapDatum",
                    "GPSProcessingMethod",
                    "GPSAreaInformation",
                    "GPSDateStamp",
                    "GPSDifferential",
                    "DateTime",
                    "DateTimeOriginal",
                    "DateTimeDigitized",
                    "SubSecTime",
                    "SubSecTimeOriginal",
                    "SubSecTimeDigitized",
                    "OffsetTime",
                    "OffsetTimeOriginal",
                    "OffsetTimeDigitized",
                    "SceneCaptureType",
                    "ImageWidth",
                    "ImageLength"
            };
            Object attributes = new HashMap();
            try {
                exifReader = new androidx.exifinterface.media.ExifInterface(file);
            } catch (IOException e) {
                logger.error("cannot get exif interface: " + e, null);
                return (HashMap) attributes;
            }
            // Every key is stored even when the file lacks that tag, in which case its value is
            // null.
            for (index = 0; index < exifKeys.length; ++index) {
                ((HashMap) attributes).put(exifKeys[index], exifReader.getAttribute(exifKeys[index]));
            }

            return (HashMap) attributes;
        }

        return null;
    }

    /**
     * Parses the "DateTime" tag in the default time zone. Returns 0 when the tag is absent, cannot
     * be parsed, or the file cannot be read.
     */
    public static long getExifDateMillis(final File file) {
        long millis = 0;
        try {
            DateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
            androidx.exifinterface.media.ExifInterface exifReader = new androidx.exifinterface.media.ExifInterface(file.getAbsolutePath());

            String dateTimeStr = exifReader.getAttribute("DateTime");
            if (dateTimeStr != null) {
                Date date = format.parse(dateTimeStr);
                if (date != null) {
                    millis = date.getTime();
                }

                return millis;
            }
        } catch (IOException | ParseException e) {
            logger.error(null, e);
        }
        return 0;
    }

    public static Bitmap decodeBitmapFile(final File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions, so no pixel memory is allocated before the
        // sample size is chosen.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        float outHeight = options.outHeight;
        float outWidth = options.outWidth;
        int sampleSize = 1;
        if (outHeight > 128.0f || outWidth > 128.0f) {
            // The smaller ratio keeps the shorter side near 128 or above. For example, 4000x3000
            // gives min(23, 31) = 23, which BitmapFactory lowers to the power of two 16, decoding
            // to 250x187. A thin image such as 1000x40 yields 0, which the decoder treats as 1.
            sampleSize = Math.min(Math.round(outHeight / 128.0f), Math.round(outWidth / 128.0f));
        }

        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap decoded = null;
        try {
            decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (Exception e) {
            logger.error(null, e);
            return null;
        }

        if (decoded == null) {
            return null;
        }

        // If the EXIF data cannot be read, orientation stays normal and the decoded bitmap is
        // returned unrotated.
        int exifOrientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            androidx.exifinterface.media.ExifInterface exifReader = new androidx.exifinterface.media.ExifInterface(file.getAbsolutePath());
            exifOrientation = exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            logger.error(null, e);
        }

        // Only pure rotations are handled. Mirrored or transposed orientations return the bitmap
        // as decoded.
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90 || exifOrientation == ExifInterface.ORIENTATION_ROTATE_180 ||
                exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            Matrix matrix = new Matrix();
            if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90, 0, 0);
                matrix.postTranslate(-decoded.getHeight(), 0);
            } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180, 0, 0);
                matrix.postTranslate(-decoded.getWidth(), -decoded.getHeight());
            } else {
                matrix.postRotate(270, 0, 0);
                matrix.postTranslate(0, -decoded.getWidth());
            }
            // For 90 and 270 degrees, the new bitmap's width and height are swapped relative to
            // the decoded one.
            Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, false);
            // createBitmap can return its source instance, so the source is recycled only when a
            // new bitmap was made. This keeps the returned bitmap from ever being recycled.
            if (rotated != decoded) {
                decoded.recycle();
            }
            return rotated;
        }

        return decoded;
    }

    /**
     * Rotates by the given degrees, then flips horizontally, with filtering on for smoother
     * pixels. The input bitmap is neither recycled nor modified.
     */
    public static Bitmap mirrorRotate(final Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Each key and value is cast to String, so the map must hold only strings. saveAttributes
     * rewrites the file in place, and any failure is only logged.
     */
    public static void writeExifAttributes(final File file, final HashMap exifAttributes) {
        if (exifAttributes == null) {
            logger.error("exif to write is null", null);
        } else {
            androidx.exifinterface.media.ExifInterface exifReader;
            try {
                exifReader = new androidx.exifinterface.media.ExifInterface(file.getAbsolutePath());
            } catch (IOException e) {
                logger.error("cannot get exif interface: " + e, null);
                return;
            }
            for (Map.Entry entry : (Set<Map.Entry>) exifAttributes.entrySet()) {
                exifReader.setAttribute((String) entry.getKey(), (String) entry.getValue());
            }

            try {
                exifReader.saveAttributes();
                return;
            } catch (IOException e) {
                logger.error("cannot save exif attributes: " + e, null);
            }
        }
    }
}
