/*
 * Rewrites every duplicate group's selection from the option tapped, then refreshes the adapter,
 * shows a toast and closes the dialog. For positions 0 and 1, keptFile picks the file to keep by
 * modified time and every other file in the group is selected; higher positions leave every
 * selection cleared.
 */
package app.list;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.List;

import app.duplicatefiles.ui.DuplicateFilesAdapter;
import filegroup.SizedFileGroup;
import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import ora.lib.elvifen.model.FileInfo;

/**
 * Applies the option picked in the duplicate files selection dialog: 0 keeps the newest file of
 * each group and selects the rest, 1 keeps the oldest, 2 deselects everything. The matching toast
 * is shown and the dialog closes.
 */
public final class DuplicateItemClickListener implements AdapterView.OnItemClickListener {
    public final DuplicateFilesMainActivity.SelectionDialog dialog;
    public final int[] toasts;

    public DuplicateItemClickListener(DuplicateFilesMainActivity.SelectionDialog dialog, int[] toasts) {
        this.dialog = dialog;
        this.toasts = toasts;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DuplicateFilesMainActivity activity = (DuplicateFilesMainActivity) dialog.getActivity();
        // With no activity or no adapter yet, nothing changes and the dialog stays open.
        if (activity == null || activity.adapter == null) {
            return;
        }
        DuplicateFilesAdapter adapter = activity.adapter;
        for (Object item : adapter.items) {
            SizedFileGroup group = (SizedFileGroup) item;
            // Clearing first makes each option replace the previous selection rather than add to
            // it.
            group.selection.clear();
            // Empty groups are skipped because keptFile reads the first file.
            if (position > 1 || group.files.isEmpty()) {
                continue;
            }
            FileInfo kept = keptFile(group.files, position == 0);
            for (FileInfo file : group.files) {
                // Compared by identity, so only the kept object is left out; another entry with
                // equal content is still selected.
                if (file != kept) {
                    group.selection.add(file);
                }
            }
        }
        // The adapter's derived selection state is recomputed before the list is redrawn.
        adapter.recalculateSelection();
        adapter.notifyDataSetChanged();
        // The index is bounds-checked, so a toasts array shorter than the options list skips the
        // toast instead of throwing.
        if (position >= 0 && position < toasts.length) {
            Toast.makeText(activity, toasts[position], Toast.LENGTH_SHORT).show();
        }
        dialog.dismissAllowingStateLoss();
    }

    private static FileInfo keptFile(List<FileInfo> files, boolean newest) {
        // Starts at the first file and switches only on a strictly newer or older time, so ties
        // keep the earlier position. Example: times 5, 9, 9 with newest keep the file at index 1.
        FileInfo kept = files.get(0);
        for (FileInfo file : files) {
            if (newest ? file.modifiedTime > kept.modifiedTime : file.modifiedTime < kept.modifiedTime) {
                kept = file;
            }
        }
        return kept;
    }
}
