/*
 * An RxJava mapper that ignores the request value, reads the bin through the presenter's helper
 * and builds one group for each run of files with the same days left.
 */
package cleanerpresenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import filegroups.ExpiringGroup;
import io.reactivex.functions.Function;
import ora.lib.whatsappcleaner.model.RecycledFile;
import ora.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;
import phone.clean.master.battery.antivirus.ora.R;

/**
 * Turns a reload request into the current recycle bin content, read in the background and grouped
 * by the days left before the files are deleted for good (7 days after their deletion).
 */
public final class RecycledFilesMapper implements Function<Object, List> {
    public final FileRecycleBinPresenter presenter;

    public RecycledFilesMapper(FileRecycleBinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List apply(Object request) {
        // The files come most recently deleted first, so the files of one day left stand together.
        List<RecycledFile> files = presenter.recycleBinHelper.getRecycledFiles();
        Context context = presenter.recycleBinHelper.appContext;
        List<ExpiringGroup<RecycledFile>> groups = new ArrayList<>();
        long now = System.currentTimeMillis();
        List<RecycledFile> items = null;
        int daysLeft = 0;
        for (RecycledFile file : files) {
            // Whole days since deletion are cut down by integer division. Deleted 2.5 days ago: 2
            // days, so 5 are left. The value is not kept above 0.
            int left = (int) (7 - ((now - file.deletedTime) / 86400000L));
            // A new group starts whenever days left changes. The list is newest first, so days
            // left only falls along it.
            if (items == null || left != daysLeft) {
                items = new ArrayList<>();
                daysLeft = left;
                groups.add(new ExpiringGroup<>(left, context.getString(R.string.left_day, left), items));
            }
            // items is the list the current group already holds, so adding here fills that group.
            items.add(file);
        }
        return groups;
    }
}
