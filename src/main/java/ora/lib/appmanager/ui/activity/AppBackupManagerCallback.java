/*
 * Keeps a reference to the backup manager activity for the backup app adapter's listener, and adds
 * no methods of its own.
 */
package ora.lib.appmanager.ui.activity;

import app.manager.ui.BackupAppAdapter;

public final class AppBackupManagerCallback implements BackupAppAdapter.Listener {
    public final AppBackupManagerActivity activity;

    public AppBackupManagerCallback(AppBackupManagerActivity activity) {
        this.activity = activity;
    }
}
