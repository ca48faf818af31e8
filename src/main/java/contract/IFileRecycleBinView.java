/*
 * Declares the recycle bin's view calls; deleting and restoring each run show, update, hide: the
 * show call gives the total and a message, the update call the progress so far, and hide closes
 * the dialog.
 */
package contract;

import android.content.Context;

import java.util.List;

import mvp.BaseView;
import ora.lib.whatsappcleaner.model.RecycledFile;

/**
 * The file recycle bin screen as its presenter drives it: the recycled files, and the progress of
 * deleting or restoring some of them.
 */
public interface IFileRecycleBinView extends BaseView {
    Context getContext();

    void showRecycledFiles(List<RecycledFile> list);

    void showDeleteProgressDialog(int total, String message);

    /**
     * progress counts toward the total given to showDeleteProgressDialog.
     */
    void updateDeleteProgress(int progress);

    void hideDeleteProgressDialog();

    void showRestoreProgressDialog(int total, String message);

    void updateRestoreProgress(int progress);

    void hideRestoreProgressDialog();
}
