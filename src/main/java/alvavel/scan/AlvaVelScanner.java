/*
 * Finds groups of near-duplicate photos on external storage. loadPhotos pages through MediaStore
 * 500 rows at a time into a caller's list. HashTask decodes each file, keeps the bitmap on the
 * photo and sets an 8-byte DCT hash. isSimilar compares two photos by capture time and hash
 * distance, and SharpnessTask later scores a grouped photo's bitmap. The groups, singles,
 * totalSize and executor fields are shared state that GroupingCallback fills as hash results
 * arrive, and the callback must be a ScanTaskCallback because the code casts it to reach the
 * task's cancel flag and listener.
 */
package alvavel.scan;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.analytics.CrashReporter;
import app.analytics.Logger2;
import app.analytics.TaskRunner;

import app.compat.SystemApiHelper;

import app.utils.ImageUtils;

import app.alvavel.task.FindSimilarPhotosTask.FindSimilarPhotosCallback;
import app.alvavel.task.ScanTaskCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import model.PhotoCluster;
import model.ScannedPhoto;

import ora.lib.alvavel.ui.presenter.AlvaVelMainPresenter;
import ora.lib.alvavel.ui.presenter.AlvaVelMainPresenter.ScanCallback;

public final class AlvaVelScanner {

    public static final Logger2 LOG = Logger2.logLevel(AlvaVelScanner.class);

    /**
     * Holds the application context rather than the one passed in, so the scanner does not keep a
     * shorter-lived context alive.
     */
    public final Context context;
    public final Listener callback;
    /**
     * Clusters of similar photos, which GroupingCallback inserts and re-sorts as results arrive.
     */
    public final ArrayList groups;
    /**
     * Hashed photos that have matched nothing yet; a later match moves them out into a new
     * cluster.
     */
    public final ArrayList singles;
    public final AtomicBoolean running;

    /**
     * Not set here; GroupingCallback submits SharpnessTask instances to it, so it must be assigned
     * before hash results are handled.
     */
    public ExecutorService executor;
    /**
     * Sum of the File.length values, in bytes, of every photo GroupingCallback has placed in a
     * cluster.
     */
    public long totalSize;

    public AlvaVelScanner(final Context context, final ScanTaskCallback callback) {
        this.totalSize = 0L;
        this.context = context.getApplicationContext();
        groups = new ArrayList<PhotoCluster>();
        singles = new ArrayList<ScannedPhoto>();
        running = new AtomicBoolean(false);
        this.callback = callback;
    }

    /**
     * Two photos are similar when they were taken within 90 seconds of each other and the
     * Hamming distance of their hashes is under a limit that shrinks as the time gap grows.
     */
    public static boolean isSimilar(final ScannedPhoto p1, final ScannedPhoto p2) {
        // Capture times are EXIF milliseconds, so 90000 is 90 seconds; any gap of that size or
        // more fails before any hash work.
        final long timeDiff = Math.abs(p1.dateTaken - p2.dateTaken);
        if (timeDiff >= 90000) return false;
        final byte[] hash1 = p1.hash;
        final byte[] hash2 = p2.hash;
        int hammingDistance;
        // -1 marks a missing or length-mismatched hash, which makes the pair dissimilar below.
        if (hash1 == null || hash2 == null || hash1.length != hash2.length) hammingDistance = -1;
        else {
            hammingDistance = 0;
            for (int i = 0; i < hash1.length; ++i) {
                int xorResult;
                // Counts the set bits of each XOR byte by clearing the lowest one per pass: 0x2C
                // (00101100) takes three passes and adds 3.
                for (xorResult = (hash1[i] ^ hash2[i]) & 0xFF; xorResult != 0; xorResult &= xorResult - 1) {
                    ++hammingDistance;
                }
            }
        }
        if (hammingDistance < 0) return false;
        boolean similar = false;
        // Example: photos 1500 ms apart get a limit of 20, so distance 19 is similar; 2500 ms
        // allows 18, and 3000 ms or more allows 16.
        if (timeDiff < 1000) similar = (hammingDistance <= 24);
        else if (timeDiff < 2000) similar = (hammingDistance <= 20);
        else similar = ((timeDiff < 3000) ? (hammingDistance <= 18) : (hammingDistance <= 16));
        // Only a match writes distance, and it writes it to both photos, so a photo compared
        // against several others keeps the distance of its last match.
        if (similar) {
            p1.distance = hammingDistance;
            p2.distance = hammingDistance;
        }
        return similar;
    }
    
    /**
     * Paging cursor: lastId is the id of the last row read and is passed back as the next lastId.
     * hasMore is true whenever the query returned any row, even if every row was skipped; when no
     * rows come back it stays false and lastId stays 0.
     */
    public static final class LoadResult {
        public boolean hasMore;
        public int lastId;
    }

    /**
     * Loads up to 500 JPEG/PNG images on external storage whose id is greater than lastId.
     */
    public LoadResult loadPhotos(final int lastId, final LinkedList photos) {
        // Appends to the caller's photos list instead of returning photos; the LIKE argument keeps
        // only files whose path starts with the external storage directory.
        final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final String[] projection = {"_id", "_data", "width", "height"};
        final String selection = "_id > ? AND (mime_type = ? OR mime_type = ?) AND _data LIKE ?";
        final String[] selectionArgs = {String.valueOf(lastId), "image/jpeg", "image/png", Environment.getExternalStorageDirectory().getAbsolutePath() + "/%"};
        final LoadResult loadResult = new LoadResult();
        loadResult.hasMore = false;
        Cursor cursor = null;
        // On API 30 and up, the sort column and the 500-row limit travel as ContentResolver
        // query-argument Bundle keys; older releases append LIMIT 500 to the sort-order string.
        // Both branches then read rows the same way.
        if (Build.VERSION.SDK_INT >= 30) {
            final Bundle bundle = new Bundle();
            bundle.putString("android:query-arg-sort-columns", "_id");
            bundle.putInt("android:query-arg-limit", 500);
            bundle.putString("android:query-arg-sql-selection", selection);
            bundle.putStringArray("android:query-arg-sql-selection-args", selectionArgs);
            try {
                cursor = SystemApiHelper.queryWithBundle(context.getContentResolver(), contentUri, projection, bundle);
                if (cursor != null && cursor.moveToFirst()) {
                    loadResult.hasMore = true;
                    final int idColumn = cursor.getColumnIndex("_id");
                    final int dataColumn = cursor.getColumnIndex("_data");
                    final int widthColumn = cursor.getColumnIndex("width");
                    final int heightColumn = cursor.getColumnIndex("height");
                    do {
                        // lastId advances before the skip checks, so skipped or cancelled rows are
                        // not requested again on the next page.
                        loadResult.lastId = cursor.getInt(idColumn);
                        final String filePath = cursor.getString(dataColumn);
                        // On cancellation the loop stops and the method returns with hasMore still
                        // true.
                        if (((ScanTaskCallback) callback).task.isCancelled()) break;
                        if (TextUtils.isEmpty(filePath)) continue;
                        final File file = new File(filePath);
                        final long exifDateMillis = ImageUtils.getExifDateMillis(file);
                        // Rows with an empty path or no positive EXIF date are left out; size
                        // comes from the file, while width and height come from MediaStore.
                        if (exifDateMillis <= 0L) continue;
                        final ScannedPhoto photo = new ScannedPhoto(file);
                        photo.size = file.length();
                        photo.dateTaken = exifDateMillis;
                        photo.width = cursor.getInt(widthColumn);
                        photo.height = cursor.getInt(heightColumn);
                        photos.add(photo);
                    } while (cursor.moveToNext());
                    // The finally block closes the cursor on this return as well.
                    return loadResult;
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } else {
            try {
                cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, "_id LIMIT 500");
                if (cursor != null && cursor.moveToFirst()) {
                    loadResult.hasMore = true;
                    final int idColumn = cursor.getColumnIndex("_id");
                    final int dataColumn = cursor.getColumnIndex("_data");
                    final int widthColumn = cursor.getColumnIndex("width");
                    final int heightColumn = cursor.getColumnIndex("height");
                    do {
                        loadResult.lastId = cursor.getInt(idColumn);
                        final String filePath = cursor.getString(dataColumn);
                        if (((ScanTaskCallback) callback).task.isCancelled()) break;
                        if (TextUtils.isEmpty(filePath)) continue;
                        final File file = new File(filePath);
                        final long exifDateMillis = ImageUtils.getExifDateMillis(file);
                        if (exifDateMillis <= 0L) continue;
                        final ScannedPhoto photo = new ScannedPhoto(file);
                        photo.size = file.length();
                        photo.dateTaken = exifDateMillis;
                        photo.width = cursor.getInt(widthColumn);
                        photo.height = cursor.getInt(heightColumn);
                        photos.add(photo);
                    } while (cursor.moveToNext());
                    return loadResult;
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        return loadResult;
    }

    public static final class GroupResult {
        public List<PhotoCluster> clusters;
        public long totalSize;

        public GroupResult() {
            throw null;
        }

        public GroupResult(int i) {
        }
    }

    /**
     * Rates the sharpness of a photo as the variance of its Laplacian-filtered grayscale image.
     */
    public final class SharpnessTask implements Runnable {

        /**
         * Needs photo.bitmap already set by HashTask. Only photos with a hash reach this task
         * through GroupingCallback, and HashTask sets a hash only after a non-null decode.
         */
        public final ScannedPhoto photo;

        public SharpnessTask(final ScannedPhoto photo) {
            this.photo = photo;
        }

        @Override
        public void run() {
            final ScannedPhoto photo = this.photo;
            final Bitmap bitmap = photo.bitmap;

            Bitmap matrixImage;
            final int bitmapHeight = bitmap.getHeight();
            final int bitmapWidth = bitmap.getWidth();
            // Scales so the shorter side becomes 8: a 4000x3000 bitmap gets scale max(0.002,
            // 0.00267) = 0.00267, about 11x8. A bitmap of 8 pixels or less on either side is used
            // as is.
            if (bitmapHeight > 8 && bitmapWidth > 8) {
                final Matrix matrix = new Matrix();
                final float scale = Math.max(8.0f / bitmapWidth, 8.0f / bitmapHeight);
                matrix.setScale(scale, scale);
                matrixImage = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
            } else matrixImage = bitmap;

            final int[] grayPixels = new int[matrixImage.getWidth() * matrixImage.getHeight()];
            int pos = 0;

            for (int height = matrixImage.getHeight(), y = 0; y < height; ++y) {
                for (int x = 0; x < matrixImage.getWidth(); ++x) {
                    final int pixel = matrixImage.getPixel(x, y);
                    // Gray is 0.3 R + 0.59 G + 0.11 B, written into all three channels with full
                    // alpha.
                    final int gray = (int) ((pixel & 0xFF) * 0.11 + (((pixel >> 8) & 0xFF) * 0.59 + ((pixel >> 16) & 0xFF) * 0.3));
                    grayPixels[pos++] = (int) ((0xFF000000 | gray << 16) | gray << 8 | gray);
                }
            }

            double sum = 0.0;

            final int length = matrixImage.getWidth() * matrixImage.getHeight();
            final int[] laplacian = new int[length];
            final int[] kernel = {0, -1, 0, -1, 4, -1, 0, -1, 0};
            final int lastRow = matrixImage.getHeight() - 1;
            final int lastColumn = matrixImage.getWidth() - 1;

            final int k00 = kernel[0];
            final int k01 = kernel[1];
            final int k02 = kernel[2];
            final int k10 = kernel[3];
            final int k11 = kernel[4];
            final int k12 = kernel[5];
            final int k20 = kernel[6];
            final int k21 = kernel[7];
            final int k22 = kernel[8];
            final int width = matrixImage.getWidth();
            int row = 1;
            // Applies the 4-neighbour Laplacian to interior pixels only and clamps each result to
            // 0..255; the border entries of laplacian stay 0 and still count in the mean and
            // variance below.
            while (row < lastRow) {
                final int rowStart = row * width;
                for (int column = 1; column < lastColumn; ++column) {
                    final int center = rowStart + column;
                    final int above = rowStart + column - width;
                    final int value =
                            (((grayPixels[above - 1] >> 16) & 0xFF) * k00)
                            + ((grayPixels[above] & 0xFF) * k01)
                            + ((grayPixels[above + 1] & 0xFF) * k02)
                            + ((grayPixels[center - 1] & 0xFF) * k10)
                            + ((grayPixels[center] & 0xFF) * k11)
                            + ((grayPixels[center + 1] & 0xFF) * k12)
                            + ((grayPixels[center + width - 1] & 0xFF) * k20)
                            + ((grayPixels[center + width] & 0xFF) * k21)
                            + ((grayPixels[center + width + 1] & 0xFF) * k22);
                    laplacian[center] = ((value > 255) ? 255 : ((value < 0) ? 0 : value));
                }
                ++row;
            }
            for (int i = 0, count = laplacian.length; i < count; ++i) {sum += laplacian[i];}
            double mean = sum / length;
            double squaredSum = 0.0;
            for (int count = laplacian.length, i = 0; i < count; ++i) {
                final double delta = laplacian[i] - mean;
                squaredSum += delta * delta;
            }
            // Population variance of the filtered values, truncated to int as the score; more edge
            // contrast gives a higher value.
            final double variance = squaredSum / length;

            // Recycles only the scaled copy; the photo's own bitmap stays on the photo.
            if (matrixImage != bitmap) {
                matrixImage.recycle();
            }
            photo.sharpness = (int) variance;

            // Each scored photo sends a refreshOnly update to the presenter when the task's
            // listener is set.
            final FindSimilarPhotosCallback listener = ((ScanTaskCallback) AlvaVelScanner.this.callback).task.callback;
            if (listener != null) {
                final AlvaVelMainPresenter presenter = ((ScanCallback) listener).presenter;
                final AlvaVelMainPresenter.ScanUpdate jobUpdate = new AlvaVelMainPresenter.ScanUpdate();
                jobUpdate.refreshOnly = true;
                presenter.updatePublisher.publish(jobUpdate);
            }
        }
    }

    /**
     * Computes a 64-bit perceptual hash: 16x16 grayscale, DCT, then one bit per coefficient
     * above the average.
     */
    public static final class HashTask extends TaskRunner.Task2 {
        public final ScannedPhoto photo;

        public HashTask(final ScannedPhoto photo) {
            this.photo = photo;
        }

        @Override
        public Object execute() {
            // Returns the photo on every path, so onTaskResult always receives it; after an
            // OutOfMemoryError or a null decode the photo has no hash and can never match in
            // isSimilar.
            final ScannedPhoto photo = this.photo;
            final Bitmap img;
            try {
                img = ImageUtils.decodeBitmapFile(photo.file);
                // The full bitmap stays on the photo for SharpnessTask.
                photo.bitmap = img;
            } catch (OutOfMemoryError error) {
                CrashReporter.getInstance().report(error);
                LOG.error(null, error);
                return photo;
            }
            if (img == null) {
                CrashReporter.getInstance().report(new Exception("BitmapToolkit.resizeBitmapFile return null"));
                LOG.error("BitmapToolkit.resizeBitmapFile return null", null);
            } else {
                // Shrinks to 16x16 without filtering; the pixel array below is indexed as row * 16
                // + column.
                final Bitmap scaledBitmap = Bitmap.createScaledBitmap(img, 16, 16, false);
                final int width = scaledBitmap.getWidth();
                final int[] grayPixels = new int[scaledBitmap.getHeight() * width];
                int pos = 0;

                for (int height = scaledBitmap.getHeight(), y = 0; y < height; ++y) {
                    for (int x = 0; x < width; ++x) {
                        final int pixel = scaledBitmap.getPixel(x, y);
                        final int gray = (int) ((pixel & 0xFF) * 0.11 + (((pixel >> 8) & 0xFF) * 0.59 + ((pixel >> 16) & 0xFF) * 0.3));
                        grayPixels[pos++] = (int) ((0xFF000000 | gray << 16) | gray << 8 | gray);
                    }
                }
                // Fills a 16x16 coefficient table. Each entry is the sum over all 256 grayPixels
                // values weighted by cos((2r+1)jπ/32) and cos((2c+1)kπ/32), then scaled by both
                // normalization factors over 4, which comes to 65536 products per photo.
                final int[] dct = new int[256];
                for (int j = 0; j < 16; ++j) {
                    for (int k = 0; k < 16; ++k) {
                        double square = 0;
                        for (int row = 0; row < 16; ++row) {
                            for (int column = 0; column < 16; ++column) {
                                final double doubleSize = 16 * 2.0;
                                final double rowCos = Math.cos((row * 2 + 1) / doubleSize * j * 3.141592653589793);
                                square += rowCos * Math.cos((column * 2 + 1) / doubleSize * k * 3.141592653589793) * grayPixels[row * 16 + column];
                            }
                        }
                        final double coefficientJ = DctCoefficients.coefficients[j];
                        final double coefficientK = DctCoefficients.coefficients[k];
                        dct[j * 16 + k] = (int) (coefficientJ * coefficientK / 4.0 * square);
                    }
                }
                int sum = 0;
                for (int row = 0; row < 8; ++row) {
                    for (int column = 0; column < 8; ++column) {
                        // Indexes with row * 16 since dct rows are 16 wide, so these 64 values are
                        // the top-left 8x8 block of the 16x16 table.
                        sum += dct[row * 16 + column];
                    }
                }
                // The mean leaves out dct[0], the zero-frequency term, so it divides the other 63
                // of the 64 block values.
                final int average = (sum - dct[0]) / 63;
                final byte[] hash = new byte[8];
                for (int row = 0; row < 8; ++row) {
                    for (int column = 0; column < 8; ++column) {
                        final int index = row * 8 + column;
                        if (dct[row * 16 + column] > average) {
                            final int byteIndex = index / 8;
                            // Bits fill most-significant first: row 1, column 2 gives index 10,
                            // which is byte 1 with mask 1 << 5 = 0x20.
                            hash[byteIndex] |= (byte) (1 << 7 - index % 8);
                        }
                    }
                }
                // createScaledBitmap may return its input, which is still kept on the photo and
                // must not be recycled.
                if (img != scaledBitmap) {
                    scaledBitmap.recycle();
                }
                photo.hash = hash;
            }
            return photo;
        }
    }

    public interface Listener {
    }
}
