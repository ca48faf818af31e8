/*
 * The view side of the APK backup manager: the presenter delivers backed-up APKs already grouped
 * as ExpandableGroup lists, reports a delete as a boolean, and drives the all-files-access request
 * and its result.
 */
package contract;

import android.content.Context;

import java.util.List;

import expandablemodel.ExpandableGroup;
import mvp.BaseView;
import ora.lib.appmanager.model.BackupApk;

/**
 * The APK backup manager screen as its presenter drives it: the backed-up APKs grouped for the
 * list, the result of a delete, and the storage permission flow.
 */
public interface BackupManagerView extends BaseView {
    Context getContext();

    void showBackupApks(List<ExpandableGroup<BackupApk>> list);

    void onDeleteResult(boolean deleted);

    void requestAllFilesAccess();

    /**
     * success tells whether the storage access ended up granted.
     */
    void onPermissionResult(boolean success);
}
