/*
 * Adds to BaseView the context and three callbacks the presenter drives: scanning, the finished
 * file list and the end of a delete.
 */
package bigfilescontract;

import android.content.Context;

import java.util.List;

import mvp.BaseView;
import ora.lib.elvifen.model.FileInfo;

/**
 * The big-files screen as its presenter drives it: the scan starting, its sorted result, and the
 * end of a delete.
 */
public interface ElviFenView extends BaseView {
    Context getContext();

    void showScanning();

    void showScanComplete(List<FileInfo> files);

    void onFilesDeleted();
}
