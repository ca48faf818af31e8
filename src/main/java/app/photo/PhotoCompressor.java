/*
 * Finds photos in the device media store and recompresses them, either as a throwaway preview copy
 * or in place over the original. loadPhotoList queries JPEG, PNG and WebP rows and groups them by
 * month. compressPhotos re-queries each id, writes a compressed copy into a cache work folder and
 * copies it over the original only when it came out smaller, then has the media scanner rescan the
 * changed files. compressImage is the decode, encode and EXIF step both paths share, and
 * compressPhotos adds to the two public byte totals on the shared instance from getInstance.
 */
package app.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import app.analytics.Logger2;
import util.IoUtils;
import app.storage.FileOperations;
import app.ui.widget.DateTimeUtils;
import app.utils.ImageUtils;

import gallery.model.GalleryList;
import gallery.model.ImageModel;
import ora.lib.jalrivia.ui.presenter.PhotoCompressingPresenter;

import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class PhotoCompressor {
    public static final Logger2 LOG = new Logger2("JalriViaController");

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile PhotoCompressor instance;

    /**
     * The application context is kept rather than the one passed in, so the long-lived singleton
     * does not hold on to an activity.
     */
    public final Context context;
    /** Bytes of the photos compressed by the current run, before and after. */
    public volatile long totalSize;
    public volatile long compressedTotalSize;

    /**
     * readImage reads these columns by index, so their order must match its constructor arguments:
     * width is 0, height 1, _id 2, and so on.
     */
    private static final String[] PROJECTION = {"width", "height", "_id", "_size", "date_added", "datetaken", "_data", "title", "mime_type"};
    /**
     * Restricts queries to the three MIME types that toCompressFormat maps explicitly.
     */
    private static final String IMAGE_SELECTION = "mime_type IN ('image/jpeg', 'image/png', 'image/webp')";

    public PhotoCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Decodes the input into a full bitmap, re-encodes it at the given quality into outputFile
     * and, on success, copies the EXIF attributes over. Returns false for a null path, an
     * undecodable file, an output that cannot be replaced or created, or a parent that is not a
     * directory.
     */
    public static boolean compressImage(
            String inputFile,
            int quality,
            File outputFile,
            Bitmap.CompressFormat compressFormat)
    {
        boolean isSuccess = false;
        if (inputFile != null) {
            // decodeFile loads the image at full resolution with no downsampling, so memory use
            // grows with the pixel count that the log line reports.
            Bitmap originBitmap = BitmapFactory.decodeFile(inputFile);
            if (originBitmap == null) {
                return false;
            }
            LOG.debug("CompressImage, srcBitmap.memorySize: " + DateTimeUtils.formatFileSize(3, originBitmap.getByteCount()));
            Logger2 logger = FileOperations.LOG;
            // A stale output file is deleted first because createNewFile below returns false when
            // the file already exists; if that delete fails, nothing is written.
            if (originBitmap.getWidth() != 0 && originBitmap.getHeight() != 0 && !originBitmap.isRecycled() && (!outputFile.exists() || outputFile.delete())) {
                File parentFile = outputFile.getParentFile();
                // The parent must already be a directory or be creatable with mkdirs; a parent
                // that is an ordinary file aborts the write.
                if (parentFile != null && (parentFile.exists() ? parentFile.isDirectory() : parentFile.mkdirs())) {
                    boolean created;
                    try {
                        created = outputFile.createNewFile();
                    } catch (IOException e) {
                        logger.error(null, e);
                        created = false;
                    }
                    if (created) {
                        BufferedOutputStream outputStream = null;
                        try {
                            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
                            // compress returns false when encoding fails, which leaves isSuccess
                            // false and skips the EXIF copy.
                            isSuccess = originBitmap.compress(compressFormat, quality, outputStream);
                        } catch (IOException e) {
                            logger.error(null, e);
                        } finally {
                            // Closing in finally releases the file stream even when compress
                            // throws.
                            IoUtils.close(outputStream);
                        }
                    }
                }
            }
            if (isSuccess) {
                // Carry the source image's metadata over to the compressed file.
                ImageUtils.writeExifAttributes(outputFile, ImageUtils.readExifAttributes(inputFile));
            }
            // Once a bitmap has been decoded it is recycled whether or not the write succeeded,
            // freeing its pixel memory right away.
            if (!originBitmap.isRecycled()) {
                originBitmap.recycle();
            }
        }
        return isSuccess;
    }

    /**
     * Only JPEG stays JPEG; PNG, WebP and any other type are written as WebP, using WEBP_LOSSY on
     * API 30 and later, where that constant exists, and plain WEBP below.
     */
    public static Bitmap.CompressFormat toCompressFormat(ImageModel imageModel) {
        String mimeType = imageModel.mimeType;
        switch (mimeType) {
            case "image/jpeg":
                return Bitmap.CompressFormat.JPEG;
            case "image/webp":
            case "image/png":
                return Build.VERSION.SDK_INT < 30 ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.WEBP_LOSSY;
            default:
                LOG.error("Unexpected mimeType: " + imageModel.mimeType, null);
                return Build.VERSION.SDK_INT < 30 ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.WEBP_LOSSY;
        }
    }

    /**
     * The first check avoids the lock once the instance exists; the second, inside the lock, stops
     * two threads that both saw null from each building one. Only the first caller's context is
     * used, and later contexts are ignored.
     */
    public static PhotoCompressor getInstance(Context context) {
        if (instance == null) {
            synchronized (PhotoCompressor.class) {
                if (instance == null) {
                    instance = new PhotoCompressor(context);
                }
            }
        }
        return instance;
    }

    /**
     * The JPEG, PNG and WebP photos of the media store, newest first, in one group per month.
     */
    public final ArrayList<GalleryList<ImageModel>> loadPhotoList() {
        // Labels use the full month name and four-digit year in the device locale; the formatter
        // is a local, so each call gets its own.
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        // LinkedHashMap keeps groups in the order their first photo comes out of the query's sort,
        // and the returned list follows that order.
        Map<String, GalleryList<ImageModel>> groups = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                IMAGE_SELECTION, null, "datetaken DESC, _id DESC")) {
            // A null cursor or an empty result yields an empty list.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ImageModel image = readImage(cursor);
                    // Rows whose file is missing from disk are skipped; continue in a do-while
                    // still evaluates cursor.moveToNext(), so skipping does not stall the loop.
                    if (image.path == null || !new File(image.path).exists()) {
                        continue;
                    }
                    String month = monthFormat.format(new Date(image.getDateModified()));
                    GalleryList<ImageModel> group = groups.get(month);
                    if (group == null) {
                        group = new GalleryList<>(month);
                        groups.put(month, group);
                    }
                    group.items.add(image);
                } while (cursor.moveToNext());
            }
        }
        return new ArrayList<>(groups.values());
    }

    private static ImageModel readImage(Cursor c) {
        // date_added is stored in seconds, hence the multiply by 1000 to get milliseconds;
        // datetaken is already in milliseconds.
        return new ImageModel(c.getInt(0), c.getInt(1), c.getLong(2), c.getLong(3), c.getLong(4) * 1000L, c.getLong(5),
                c.getString(6), c.getString(7), c.getString(8));
    }

    /**
     * Returns null when the cursor is null or has no row with that id; try-with-resources closes
     * the cursor even on the early return.
     */
    private ImageModel queryImage(long id) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                "_id = ?", new String[]{String.valueOf(id)}, null)) {
            return cursor != null && cursor.moveToFirst() ? readImage(cursor) : null;
        }
    }

    private File workFile(String name) {
        // Every work file sits in one subfolder of the app cache; compressImage creates that
        // folder on first use through mkdirs.
        return new File(new File(context.getCacheDir(), "photo_compress"), name);
    }

    /**
     * Compresses a copy of the photo at the given quality, for the before-and-after view; the
     * photo itself is left alone. Returns the photo with compressedPath and compressedSize set,
     * or null when it cannot be compressed.
     */
    public final ImageModel previewPhoto(ImageModel photo, int quality) {
        // The name is keyed by photo id, so a new preview of the same photo replaces the previous
        // file instead of adding another.
        File out = workFile("preview_" + photo.id);
        if (!compressImage(photo.path, quality, out, toCompressFormat(photo))) {
            return null;
        }
        // The passed-in object is updated and returned, so the caller's reference sees the new
        // fields too.
        photo.compressedPath = out.getAbsolutePath();
        photo.compressedSize = out.length();
        return photo;
    }

    /**
     * Compresses the photos with the given media store ids in place: each compressed copy that is
     * smaller replaces the original. Adds to totalSize and compressedTotalSize; stops early once
     * the flag is cancelled.
     */
    public final void compressPhotos(long[] ids, int quality, PhotoCompressingPresenter.CancelFlag cancelFlag) {
        ArrayList<String> changed = new ArrayList<>();
        for (long id : ids) {
            // Cancellation is checked once per photo, so it takes effect between photos; originals
            // already replaced stay replaced.
            if (cancelFlag != null && cancelFlag.cancelled) {
                break;
            }
            // Each id is looked up again so the current path is used, and ids that no longer
            // resolve are skipped.
            ImageModel image = queryImage(id);
            if (image == null || image.path == null) {
                continue;
            }
            File original = new File(image.path);
            long before = original.length();
            File out = workFile("compress_" + id);
            // after starts equal to before, so a photo that is not replaced adds the same amount
            // to both totals. Example: a 2,000,000-byte photo compressed to 800,000 adds 2,000,000
            // and 800,000; if the copy came out at 2,100,000, both totals grow by 2,000,000.
            long after = before;
            // The chain short-circuits, so the copy over the original runs only after a successful
            // encode whose result is strictly smaller.
            if (compressImage(image.path, quality, out, toCompressFormat(image)) && out.length() < before
                    && FileOperations.copy(out, original)) {
                // The size is read back from the original after the copy, so the total records
                // what is now on disk.
                after = original.length();
                changed.add(image.path);
            }
            // The work file is deleted on every iteration, used or not, so the cache folder does
            // not fill up.
            out.delete();
            totalSize += before;
            compressedTotalSize += after;
        }
        if (!changed.isEmpty()) {
            // Only replaced files are rescanned, in one batch after the loop, so the media store
            // picks up their new content; after a cancel, files already replaced are still
            // scanned.
            MediaScannerConnection.scanFile(context, changed.toArray(new String[0]), null, null);
        }
    }
}
