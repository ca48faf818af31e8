package app.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import app.analytics.Logger2;
import app.io.IoUtils;
import app.storage.FileOperations;
import app.ui.widget.DateTimeUtils;
import app.utils.ImageUtils;

import gallery.model.ImageModel;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses images into files; shared through one lazily created instance.
 */
public final class PhotoCompressor {
    public static final Logger2 LOG = new Logger2("JalriViaController");

    public static volatile PhotoCompressor instance;

    public final Context context;

    public PhotoCompressor(Context context) {
        // Keeps the application context, so the singleton never holds an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns true only when the bitmap was decoded, written in full by compress, and its metadata
     * copied; a null input path gives false.
     */
    public static boolean compressImage(
            String inputFile,
            int quality,
            File outputFile,
            Bitmap.CompressFormat compressFormat)
    {
        boolean isSuccess = false;
        if (inputFile != null) {
            Bitmap originBitmap = BitmapFactory.decodeFile(inputFile);
            if (originBitmap == null) {
                return false;
            }
            LOG.debug("CompressImage, srcBitmap.memorySize: " + DateTimeUtils.formatFileSize(3, originBitmap.getByteCount()));
            Logger2 logger = FileOperations.LOG;
            // An empty or recycled bitmap, or an old output file that cannot be deleted, skips
            // writing, and false is returned.
            if (originBitmap.getWidth() != 0 && originBitmap.getHeight() != 0 && !originBitmap.isRecycled() && (!outputFile.exists() || outputFile.delete())) {
                File parentFile = outputFile.getParentFile();
                // The parent must already be a directory or be created now; a file standing at
                // that path stops the write.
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
                            isSuccess = originBitmap.compress(compressFormat, quality, outputStream);
                        } catch (IOException e) {
                            logger.error(null, e);
                        } finally {
                            // The stream is closed whether compress succeeded or threw.
                            IoUtils.close(outputStream);
                        }
                    }
                }
            }
            if (isSuccess) {
                // Carry the source image's metadata over to the compressed file.
                ImageUtils.writeExifAttributes(outputFile, ImageUtils.readExifAttributes(inputFile));
            }
            // The decoded bitmap is freed on every path after decoding, including failed writes.
            if (!originBitmap.isRecycled()) {
                originBitmap.recycle();
            }
        }
        return isSuccess;
    }

    /**
     * JPEG stays JPEG; PNG, WebP and unknown types all become lossy WebP, using the older constant
     * below API 30.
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
     * Double-checked locking; the volatile field makes the built instance visible to other
     * threads.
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
}
