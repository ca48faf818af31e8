/*
 * Declares the dialog calls for the recycle bin's two batch tasks, delete and restore. Each
 * follows the same sequence: show with a max and a task id, update with progress, then completed.
 */
package similarphotocontract;

import android.content.Context;

import mvp.BaseView;

/**
 * The similar-photo recycle bin screen as its presenter and tasks drive it.
 */
public interface PhotoRecycleBinView extends BaseView {

    Context getContext();

    void showDeleteProgressDialog(int max, String taskId);

    void updateDeleteProgress(int progress);

    void onDeleteCompleted();

    void showRestoreProgressDialog(int max, String taskId);

    void updateRestoreProgress(int progress);

    void onRestoreCompleted();
}
