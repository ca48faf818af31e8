/*
 * Runs the delete on a new thread so the dialog's click returns at once, then switches to the
 * activity's UI thread to report the outcome and, on success, to post the event.
 */
package click;

import android.content.DialogInterface;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import app.packages.storage.BackupDirectory;
import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;

/**
 * The backup manager's delete confirmation: deletes the backed-up APK, tells the screen whether it
 * went, and posts a BackupEvent so that the list is read again.
 */
public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final int code;
    public final AppBackupManagerActivity activity;
    public final String apkPath;

    public DeleteClickListener(int code, AppBackupManagerActivity activity, String apkPath) {
        this.code = code;
        this.activity = activity;
        this.apkPath = apkPath;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new Thread(() -> {
            // A null path counts as a failed delete, so false reaches the activity and no event is
            // posted.
            boolean deleted = apkPath != null && new File(apkPath).delete();
            // onDeleteResult and the event post both run on the UI thread, in that order, after
            // the file operation has finished.
            activity.runOnUiThread(() -> {
                activity.onDeleteResult(deleted);
                if (deleted) {
                    EventBus.getDefault().post(new BackupDirectory.BackupEvent());
                }
            });
        }).start();
    }
}
