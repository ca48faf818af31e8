/*
 * Backup screen contract: a presenter switches the progress indicator and the scan control, then
 * passes backup APKs grouped for an expandable list, or asks for the empty state.
 */
package app.backup;

import android.content.Context;

import java.util.List;

import ora.lib.appmanager.model.BackupApk;

import expandablemodel.ExpandableGroup;

import mvp.BaseView;

public interface BackupView extends BaseView {

    void setProgressVisible(boolean visible);

    void setScanEnabled(boolean enabled);

    void showBackupApks(List<ExpandableGroup<BackupApk>> backupGroups);

    void showEmptyState();

    Context getContext();
}
