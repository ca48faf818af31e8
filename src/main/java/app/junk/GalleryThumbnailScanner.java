/*
 * Reports two groups from external storage: gallery thumbnails in the DCIM thumbnail folder, and
 * .log files found by a search from the storage root. Thumbnail files ending in .jpg or .jpg.hwbk,
 * matched without regard to case, are collected into a set item that starts unselected. Log files
 * are gathered through a ResultAccumulator into a preselected group. Each group is reported only
 * when its total is positive.
 */
package app.junk;

import android.content.Context;
import android.os.Environment;

import ads.util.AdUtils;
import app.analytics.Logger2;
import app.junk.model2.ScanStats;
import app.model.GroupItem;
import app.model.SetItem;
import app.scan.ScanResultSink;
import app.support.FileSearcher;
import base.BaseJunkScanner;

import java.io.File;
import java.util.Set;

import phone.clean.master.battery.antivirus.ora.R;

public final class GalleryThumbnailScanner extends BaseJunkScanner {
    public static final Logger2 LOG = Logger2.create(GalleryThumbnailScanner.class);

    public GalleryThumbnailScanner() {
        super(null);
        throw null;
    }

    public GalleryThumbnailScanner(Context context, ScanStats scanStats, Set set) {
        super(context, scanStats, set);
    }

    @Override
    public final void scan(ScanResultSink callback) {
        File thumbnailDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".thumbnails");
        SetItem thumbnailSet = new SetItem();
        if (thumbnailDirectory.exists()) {
            File[] children = thumbnailDirectory.listFiles();
            if (children != null) {
                for (File child : children) {
                    String fileName = child.getName().toLowerCase();
                    // Each matching file's size goes to the sink at once, even if the set later
                    // stays unreported because its total is zero.
                    if (fileName.endsWith(".jpg") || fileName.endsWith(".jpg.hwbk")) {
                        thumbnailSet.entries.add(child.getAbsolutePath());
                        long childSize = child.length();
                        thumbnailSet.counter.addAndGet(childSize);
                        callback.addSize(childSize);
                    }
                }
            }
            // Unlike the log group, thumbnails start unselected in the results.
            thumbnailSet.selected = false;
            thumbnailSet.name = this.context.getString(R.string.item_title_gallery_thumbnails);
            if (thumbnailSet.counter.get() > 0) {
                callback.addItem(thumbnailSet);
            }
        } else {
            LOG.debug("DCIM thumbnail dir does not exist");
        }
        GroupItem logGroup = new GroupItem();
        logGroup.selected = true;
        logGroup.name = this.context.getString(R.string.log);
        logGroup.label = this.context.getString(R.string.comment_suggest_to_remove);
        Context context = this.context;
        FileSearcher.searchFiles(context, Environment.getExternalStorageDirectory().getAbsolutePath(), ".log", new ResultAccumulator(logGroup, callback));
        // The log group needs both a positive total and at least one path before it is reported.
        if (!(logGroup.counter.get() > 0 && !AdUtils.isEmptyCollection(logGroup.items))) {
            LOG.debug("Find nothing log files");
        } else {
            callback.addItem(logGroup);
        }
    }
}
