/*
 * Reports device storage figures from StatFs: total and free bytes summed over the external
 * storage directory and the root system directory, a used percentage, and the roots and size of
 * removable or secondary external volumes. The total is computed once and cached in a volatile
 * field, while free space is re-read on every call. Any failure while querying is logged and
 * reported as 0, so callers see 0 both for errors and for empty volumes.
 */
package app.device.info;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.analytics.Logger2;

import compat.CompatUtils;

public final class StorageUtils {

    public static final Logger2 LOG = Logger2.forClass(StorageUtils.class);
    /**
     * Holds the first positive total from getTotalSpace; a zero result is never stored, so failed
     * or empty reads are retried on the next call.
     */
    public static volatile long cachedTotalSpace = 0;
    /**
     * When true, getAvailableSpace passes its byte count through scaleBytes; the total is never
     * scaled.
     */
    public static volatile boolean useBinaryUnits = false;

    // Re-expresses a decimal byte count in binary steps: each factor of 1000 becomes 1024
    public static long scaleBytes(long bytes) {
        final long unit = 1000;

        // Example: 2,500,000 divides down to 2 with two steps counted, then becomes 2 * 1024 *
        // 1024 = 2,097,152; remainders dropped by each division are not restored.
        int index = 0;
        while (bytes >= unit) {
            bytes /= unit;
            index++;
        }

        for (int i = 0; i < index; i++) {
            bytes *= 1024;
        }

        return bytes;
    }

    public static long getAvailableSpace() {
        try {
            StatFs statFs1 = new StatFs(Environment.getExternalStorageDirectory().getPath());
            StatFs statFs2 = new StatFs(Environment.getRootDirectory().getPath());

            // Free bytes are block size times available blocks, summed over both volumes.
            long result = (statFs1.getBlockSizeLong() * statFs1.getAvailableBlocksLong()) + (statFs2.getBlockSizeLong() * statFs2.getAvailableBlocksLong());
            return useBinaryUnits ? scaleBytes(result) : result;
        } catch (Exception e) {
            LOG.error(null, e);
            return 0;
        }
    }

    public static int getUsedPercent() {
        long totalSpace = getTotalSpace();
        // Example: 100 GB total and 25 GB free gives (100 - 25) * 100 / 100 = 75; multiplying
        // before dividing keeps integer division from rounding small ratios to 0.
        return totalSpace != 0 ? (int) ((getTotalSpace() - getAvailableSpace()) * 100L / totalSpace) : 0;
    }

    public static String[] getExternalStorageRoots(Context context) {
        // Paths listed in this environment variable also count as external roots, matched by
        // substring, even when the volume is not removable.
        String secondaryStorageDirPaths = System.getenv("SECONDARY_STORAGE");

        List<String> externalStorageRoots = new ArrayList<>();
        for (File file : context.getExternalFilesDirs(null)) {
            // getExternalFilesDirs returns null for volumes that are not currently available, so
            // those slots are skipped.
            if (file == null) continue;
            // Keeps the part before the app-specific folder, so
            // /storage/card/Android/data/pkg/files becomes /storage/card.
            String path = file.getPath().split("/Android")[0];
            if (Environment.isExternalStorageRemovable(file)
                    || (secondaryStorageDirPaths != null && secondaryStorageDirPaths.contains(
                    path))) {
                externalStorageRoots.add(path);
            }
        }

        return externalStorageRoots.toArray(new String[0]);
    }

    public static long getTotalExternalSpace(Context context) {
        try {
            if (!isExternalStorageAvailable(context)) return 0;
            String[] paths = getExternalStorageRoots(context);
            // Only the first root is measured; with no roots the index throws and the catch
            // returns 0.
            StatFs statFs = new StatFs(paths[0]);

            return statFs.getBlockSizeLong() * statFs.getBlockCountLong();
        } catch (Exception e) {
            LOG.error(null, e);
            return 0;
        }
    }

    public static long getTotalSpace() {
        if (cachedTotalSpace > 0) {
            return cachedTotalSpace;
        }
        try {
            StatFs statFs1 = new StatFs(Environment.getExternalStorageDirectory().getPath());
            StatFs statFs2 = new StatFs(Environment.getRootDirectory().getPath());

            long result = (statFs1.getBlockSizeLong() * statFs1.getBlockCountLong()) + (statFs2.getBlockSizeLong() * statFs2.getBlockCountLong());
            cachedTotalSpace = result;
            return cachedTotalSpace;
        } catch (Exception e) {
            LOG.error(null, e);
            return 0;
        }
    }

    public static boolean isExternalStorageAvailable(Context context) {
        // Requires a mounted primary volume and at least two app file directories, that is, one
        // more volume besides the primary.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED) && CompatUtils.getExternalFilesDirs(context, null).length >= 2;
    }


}
