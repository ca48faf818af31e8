/*
 * Finds the device's external storage roots and caches the list. The primary external directory
 * always comes first when present, and the first later source that adds a removable root ends the
 * search. The sources, in order, are the app's external files directories, the removable volume
 * reported by StorageManager via reflection, the SECONDARY_STORAGE environment variable, and the
 * vold.fstab mount table. Each candidate must exist, report a nonzero total size, and be new to
 * the list.
 */
package app.foreground;

import util.IoUtils;
import app.analytics.AppContext;
import app.analytics.Logger2;
import rl.StorageEntry;
import rl.StorageType;
import androidx.core.content.ContextCompat;

import android.app.Application;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class StorageUtils {
    /**
     * Holds a copy of the first scan's result; getAllStorages hands out copies, so callers can
     * change theirs without touching this.
     */
    public static ArrayList cachedStorages;
    public static String cachedPath = null;
    public static final Logger2 logger = new Logger2("StorageUtils");

    /**
     * False for null, for a path that does not exist, and for one whose FileStats total size is 0;
     * true otherwise.
     */
    public static boolean isUsableStorage(String sdCardPath) {
        if (sdCardPath != null) {
            if (new File(sdCardPath).exists()) {
                if (FileStats.getStats(sdCardPath).totalSize > 0) {
                    logger.debug("SdcardPath: " + sdCardPath + " exist.");
                    return true;
                }
                logger.debug(sdCardPath + " total size is 0. Not set it as storage.");
                return false;
            }
            logger.debug(sdCardPath + " doesn't exist. Not set it as storage.");
            return false;
        }
        return false;
    }

    public static ArrayList<StorageEntry> findAllExternalStorage() {
        logger.debug("==> findAllExternalStorage");
        ArrayList<StorageEntry> storages = new ArrayList<>();
        ArrayList<String> addedPaths = new ArrayList<>();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        if (externalStorageDirectory != null) {
            logger.debug("Add device storage: " + externalStorageDirectory.getAbsolutePath());
            storages.add(new StorageEntry(StorageType.ExternalStorage, externalStorageDirectory.getAbsolutePath()));
            addedPaths.add(externalStorageDirectory.getAbsolutePath());
        } else {
            logger.debug("Device storage is null");
        }
        // Number of entries after the primary storage; each later stage returns as soon as the
        // list has grown past it.
        int size = storages.size();
        logger.debug("Get sdcard from ExternalFileDir");
        StorageType sdCardType = StorageType.SdCard;
        ArrayList<String> externalFileDirPaths = null;
        logger.debug("getAllExternalStoragesByExternalFileDirs");
        Application application = AppContext.application;
        if (application != null) {
            try {
                File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(application, null);
                if (externalFilesDirs.length > 0) {
                    ArrayList<String> paths = new ArrayList<>();
                    for (File file : externalFilesDirs) {
                        if (file == null) {
                            continue;
                        }
                        logger.debug("getAllExternalStoragesByExternalFileDirs, file:" + file);
                        String absolutePath = file.getAbsolutePath();
                        // The root is the part of the path before the app's own files directory.
                        // For example, "/storage/sdcard1/Android/data/<pkg>/files" gives the root
                        // "/storage/sdcard1" once the trailing separator is dropped. indexOf > 0
                        // skips paths that lack the marker or start with it.
                        int indexOf = absolutePath.indexOf("Android/data/" + AppContext.application.getPackageName() + "/files");
                        if (indexOf > 0) {
                            // Root of the storage volume, without the trailing separator
                            paths.add(absolutePath.substring(0, indexOf - 1));
                        }
                    }
                    externalFileDirPaths = paths;
                }
            } catch (Exception ignored) {
            }
        }
        if (externalFileDirPaths != null && !externalFileDirPaths.isEmpty()) {
            for (String path : externalFileDirPaths) {
                // The primary directory usually shows up here again; the addedPaths check keeps it
                // from being added twice.
                if (isUsableStorage(path) && !addedPaths.contains(path)) {
                    logger.debug("Add sdcard by Android ExternalFileDirs: " + path);
                    storages.add(new StorageEntry(sdCardType, path));
                    addedPaths.add(path);
                }
            }
        }
        if (storages.size() > size) {
            return storages;
        }
        // With no application, storageManager is null and the reflective call below throws
        // NullPointerException, which is caught, so sdcardPath stays null and is rejected by
        // isUsableStorage.
        StorageManager storageManager = application != null ? (StorageManager) application.getSystemService("storage") : null;
        String sdcardPath = null;
        try {
            Class<?> volumeClass = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeListMethod = storageManager.getClass().getMethod("getVolumeList", new Class[0]);
            Method getPathMethod = volumeClass.getMethod("getPath", new Class[0]);
            Method isRemovableMethod = volumeClass.getMethod("isRemovable", new Class[0]);
            Object volumes = getVolumeListMethod.invoke(storageManager, new Object[0]);
            int length = Array.getLength(volumes);
            for (int i = 0; i < length; i++) {
                Object volume = Array.get(volumes, i);
                String path = (String) getPathMethod.invoke(volume, new Object[0]);
                // Only the first volume reporting isRemovable is taken.
                if ((Boolean) isRemovableMethod.invoke(volume, new Object[0])) {
                    sdcardPath = path;
                    break;
                }
            }
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException | NullPointerException e) {
            logger.warn(null, e);
        }
        logger.debug("Get sdcard by StorageManager:" + sdcardPath);
        if (isUsableStorage(sdcardPath) && !addedPaths.contains(sdcardPath)) {
            logger.debug("Add sdcard by StorageManager:" + sdcardPath);
            storages.add(new StorageEntry(sdCardType, sdcardPath));
            addedPaths.add(sdcardPath);
        }
        if (storages.size() > size) {
            return storages;
        }
        String secondaryStorage = System.getenv("SECONDARY_STORAGE");
        logger.debug("get storage by SECONDARY_STORAGE: " + secondaryStorage);
        if (isUsableStorage(secondaryStorage) && !addedPaths.contains(secondaryStorage)) {
            logger.debug("Add sdcard by SECONDARY_STORAGE:" + secondaryStorage);
            storages.add(new StorageEntry(sdCardType, secondaryStorage));
            addedPaths.add(secondaryStorage);
        }
        if (storages.size() > size) {
            return storages;
        }
        logger.debug("Get sdcard from File");
        ArrayList<String> fstabPaths = null;
        if (new File("/system/etc/vold.fstab").exists()) {
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            try {
                fileReader = new FileReader("/system/etc/vold.fstab");
                bufferedReader = new BufferedReader(fileReader);
                ArrayList<String> mountPoints = new ArrayList<>();
                // Reads lines of the form "dev_mount <label> <mount point> ..." split on single
                // spaces, keeping the mount point for labels sdcard or ext_card. For example,
                // "dev_mount sdcard /mnt/sdcard auto /devices/x" yields "/mnt/sdcard". Any
                // exception ends parsing with fstabPaths left null.
                while (bufferedReader.ready()) {
                    String line = bufferedReader.readLine().trim();
                    if (line.startsWith("dev_mount")) {
                        String[] parts = line.split(" ");
                        if (parts.length >= 5 && parts[0].equals("dev_mount") && (parts[1].equals("sdcard") || parts[1].equals("ext_card"))) {
                            mountPoints.add(parts[2]);
                        }
                    }
                }
                fstabPaths = mountPoints;
            } catch (Exception ignored) {
            } finally {
                IoUtils.close(fileReader);
                IoUtils.close(bufferedReader);
            }
        }
        if (fstabPaths != null) {
            for (String path : fstabPaths) {
                if (isUsableStorage(path) && !addedPaths.contains(path)) {
                    logger.debug("Add sdcard by file: " + path);
                    storages.add(new StorageEntry(sdCardType, path));
                    addedPaths.add(path);
                }
            }
        }
        return storages;
    }

    /**
     * Synchronized, so concurrent first calls scan only once. The cache is kept as a separate copy
     * from the list returned to the first caller.
     */
    public static synchronized ArrayList getAllStorages() {
        if (cachedStorages != null) {
            return new ArrayList(cachedStorages);
        }
        ArrayList<StorageEntry> storages = findAllExternalStorage();
        cachedStorages = new ArrayList(storages);
        return storages;
    }
}
