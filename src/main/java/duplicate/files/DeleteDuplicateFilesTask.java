/*
 * Deletes the selected duplicate files on a background thread, then reports which duplicate groups
 * remain and how many bytes were freed. Before the run, the callback hears onCleanStart.
 * runInBackground works on a copy of originalGroups. It deletes each selected file, drops that
 * file from its group in the copy, and then discards groups left with fewer than two files.
 * Afterwards onPostRun passes the copy and the freed total to the callback. originalGroups must be
 * set before the task runs, because runInBackground reads it without a null check.
 */
package duplicate.files;

import android.text.TextUtils;


import app.analytics.Logger2;
import filegroup.SizedFileGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ora.lib.elvifen.model.FileInfo;
import ora.lib.duplicatefiles.ui.presenter.DuplicateFilesMainPresenter;

public final class DeleteDuplicateFilesTask extends task.BaseAsyncTask {
    public static final Logger2 LOG = Logger2.create(DeleteDuplicateFilesTask.class);

    public interface Callback {
        void onCleanStart();

        void onCleanResult(List<SizedFileGroup> remainingGroups, long freedSize);
    }

    public Set<FileInfo> selectedFiles;
    public List<SizedFileGroup> originalGroups;
    public Callback callback;
    public ArrayList remainingGroups;
    public long freedSize;

    public DeleteDuplicateFilesTask() {
        throw null;
    }

    public DeleteDuplicateFilesTask(int ignored) {
    }

    @Override
    public final void onPostRun(Object result) {
        Callback target = callback;
        if (target != null) {
            ArrayList groups = remainingGroups;
            long freed = freedSize;
            target.onCleanResult(groups, freed);
        }
    }

    @Override
    public final void onPreRun() {
        Callback target = callback;
        if (target != null) {
            DuplicateFilesMainPresenter.LOG.debug("==> onCleanStart");
            target.onCleanStart();
        }
    }

    @Override
    public final Object runInBackground(Object[] objects) {
        // Each group gets a new file list and has its selection re-added, so the removals below
        // act on the copy rather than on the file lists of originalGroups.
        ArrayList copy = new ArrayList<SizedFileGroup>(originalGroups.size());
        for (SizedFileGroup group : originalGroups) {
            SizedFileGroup clone = new SizedFileGroup(group.size, new ArrayList<FileInfo>(group.files));
            for (FileInfo file : group.selection) {
                clone.selection.add(file);
            }
            copy.add(clone);
        }
        this.remainingGroups = copy;
        this.freedSize = 0;
        // With a null or empty selection nothing is deleted, freedSize stays 0, and the copied
        // groups are returned without pruning.
        if (this.selectedFiles != null && !this.selectedFiles.isEmpty()) {
            for (FileInfo file : selectedFiles) {
                String path = file.path;
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                File entry = new File(path);
                if (!entry.exists() || !entry.isFile()) {
                    continue;
                }
                try {
                    boolean result = entry.delete();
                    LOG.debug("File " + entry.getName() + " is deleted " + result);
                    if (result) {
                        // The freed total adds the size recorded in FileInfo, not a fresh
                        // measurement of the file on disk.
                        freedSize += file.size;
                    }
                    // The break stops at the first group that holds the file, so a file is removed
                    // from at most one group.
                    for (SizedFileGroup group : (ArrayList<SizedFileGroup>) remainingGroups) {
                        if (group.files.remove(file)) {
                            group.selection.remove(file);
                            break;
                        }
                    }
                } catch (Exception e) {
                    LOG.error(null, e);
                }
            }
            // A group with fewer than two files no longer holds duplicates. For example, a group
            // of three that lost two files keeps one file and is dropped.
            Iterator iterator = remainingGroups.iterator();
            while (iterator.hasNext()) {
                SizedFileGroup group = (SizedFileGroup) iterator.next();
                if (group.files.size() < 2) {
                    iterator.remove();
                }
            }
        }
        return null;
    }
}
