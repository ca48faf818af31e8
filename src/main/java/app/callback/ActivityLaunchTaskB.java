/*
 * Carries a type and two objects until it is posted or started, then dispatches on the type. Type
 * 11 ends a pending background check, 12 downloads a file, 13 starts an intent, and 14 and 15 open
 * the app's system settings page. Types without a case do nothing. A payload of the wrong type
 * throws ClassCastException only when the task runs.
 */
package app.callback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.activity.ActiveActivityManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import permissionutil.PermissionUtilBase;

/**
 * One runnable class serves several delayed or background jobs. The type selects the branch, and
 * first and second must have the types that branch casts them to.
 */
public final class ActivityLaunchTaskB implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public ActivityLaunchTaskB(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 11: {
                // Runs one second after a pause that no resume cancelled: the app has gone to the
                // background, so the hidden callbacks fire and the next resume counts as a return.
                ActiveActivityManager manager = (ActiveActivityManager) this.first;
                // Cleared before the callbacks run, so any callback that reads delayedFlag already
                // sees false.
                manager.delayedFlag = false;
                for (ActiveActivityManager.ActivityCallback callback
                        : (ArrayList<ActiveActivityManager.ActivityCallback>) manager.pendingCallbacks) {
                    callback.onHidden();
                }
                return;
            }
            case 12:
                // Type 12 does network I/O, so it must run on a background thread; first is the
                // url and second the target file.
                downloadImage((String) this.first, (File) this.second);
                return;
            case 13:
                ((Context) this.first).startActivity((Intent) this.second);
                return;
            case 14:
            case 15: {
                // The vendor screens differ from model to model; the app's details page reaches
                // every ROM's permission switches.
                Activity activity = (Activity) this.second;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If the device has no details screen, the failure is logged with the type and
                    // nothing else happens.
                    PermissionUtilBase.LOG.error("Fail to open app details for case " + this.type, e);
                }
                return;
            }
            default:
        }
    }

    /**
     * Fetches url into file through a temporary file, so a failed download never leaves a partial
     * file under the cached name.
     */
    private static void downloadImage(String url, File file) {
        File parent = file.getParentFile();
        // Creates missing folders first. If they cannot be made, opening the temporary file throws
        // and the catch below removes it.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The temporary file sits beside the target (logo.png.tmp for logo.png), so the rename
        // stays on one file system.
        File temp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 15 seconds each for connecting and for every read. A timeout surfaces as an
            // IOException and is handled below.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status but 200 returns before the temporary file is opened, so the target file
            // is left as it was.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // When the rename fails, the temporary copy is deleted, so no .tmp file is left
            // behind.
            if (!temp.renameTo(file)) {
                temp.delete();
            }
        } catch (IOException e) {
            temp.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
