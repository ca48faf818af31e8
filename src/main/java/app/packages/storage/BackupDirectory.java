/*
 * Holds a lazily created process-wide instance that keeps the application context, and builds the
 * backup folder path. The path is the external storage root plus a separator, with the configured
 * app name and "_Backup" joined by PathUtils. getBackupPath is static and uses neither the
 * instance nor its context.
 */
package app.packages.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.File;

import app.util2.PathUtils;

import logging.AppLogger;

import ora.lib.application.ApplicationDelegateManager;

public final class BackupDirectory {
    public static final AppLogger logger = AppLogger.getLogger(BackupDirectory.class);
    @SuppressLint({"StaticFieldLeak"})
    public static volatile BackupDirectory instance;
    public final Context context;

    /**
     * Carries no data; posting it is the whole signal.
     */
    public static final class BackupEvent {
    }

    public static BackupDirectory getInstance(Context context) {
        if (instance == null) {
            synchronized (BackupDirectory.class) {
                if (instance == null) {
                    instance = new BackupDirectory(context);
                }
            }
        }
        return instance;
    }

    public BackupDirectory(Context context) {
        this.context = context.getApplicationContext();
    }

    public static String getBackupPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append(File.separator);
        // Reads ApplicationDelegateManager.instance.config, so that must already be set up when
        // this is called.
        return PathUtils.joinPath(sb, ApplicationDelegateManager.instance.config.appName, "_Backup");
    }
}
