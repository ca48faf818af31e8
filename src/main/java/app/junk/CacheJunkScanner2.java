/*
 * Collects cache junk from external storage into groups reported to the result sink, in three
 * phases. First, when the remote flag allows it, thumbnail data files in the DCIM thumbnail folder
 * form one group. Next, each fixed app-data folder in junkPaths that exists and is non-empty forms
 * its own group. Last, .jpg files in that thumbnail folder that the media store does not list form
 * a group of useless thumbnails. Sizes go to the sink as each file or folder is counted, but a
 * group is added only once its total is above zero.
 */
package app.junk;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import ads.util.AdUtils;
import app.analytics.Logger2;
import app.foreground.FileStats;
import app.junk.model2.ScanStats;
import app.model.GroupItem;
import app.remoteconfig.RemoteConfig;
import app.scan.ScanResultSink;
import app.support.FileSearcher;
import base.BaseJunkScanner;
import ui.layout.MiscHelper;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import phone.clean.master.battery.antivirus.ora.R;

public final class CacheJunkScanner2 extends BaseJunkScanner {
    public static final Logger2 LOG = Logger2.create(CacheJunkScanner2.class);
    /**
     * Maps an absolute folder path to the display title of its group. It is filled in the
     * constructor from the external storage root.
     */
    public final HashMap<String, String> junkPaths;

    public CacheJunkScanner2(Context context, ScanStats scanStats, Set<String> set) {
        super(context, scanStats, set);
        HashMap<String, String> junkPaths = new HashMap();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        junkPaths.put(MiscHelper.concat(root, "/Android/data/com.tencent.tim/files/tbslog"), this.context.getString(R.string.title_tencent_log));
        junkPaths.put(root + "/Android/data/com.ebay.lid", this.context.getString(R.string.title_ebay_sdk_cache));
        this.junkPaths = junkPaths;
    }

    @Override
    public final void scan(ScanResultSink callback) {
        GroupItem groupItem;
        // The flag defaults to true, so this phase runs unless remote config turns it off.
        if (RemoteConfig.getInstance().getBoolean("app", "ShouldIncludeThumbInJunk", true)) {
            File thumbnailDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".thumbnails");
            groupItem = new GroupItem();
            if (thumbnailDirectory.exists()) {
                File[] children = thumbnailDirectory.listFiles();
                if (children != null) {
                    for (File child : children) {
                        String fileName = child.getName().toLowerCase();
                        // Names are lowercased before matching, so any file whose name contains
                        // the thumbdata marker counts regardless of case. The group's name and
                        // label are set only once a file matches.
                        if (fileName.contains(".thumbdata")) {
                            long size = child.length();
                            groupItem.counter.addAndGet(size);
                            groupItem.items.add(child.getAbsolutePath());
                            groupItem.selected = true;
                            groupItem.name = this.context.getString(R.string.title_thumbnail_cache);
                            groupItem.label = this.context.getString(R.string.comment_suggest_to_remove);
                            callback.addSize(size);
                        }
                    }
                }
            }
            // A group whose matched files all have zero length is not reported. In that case the
            // sink received only zero-size additions.
            if (groupItem.counter.get() > 0) {
                callback.addItem(groupItem);
            }
        }
        if (!AdUtils.isEmptyMap(this.junkPaths)) {
            for (Map.Entry<String, String> pathEntry : this.junkPaths.entrySet()) {
                String path = (String) pathEntry.getKey();
                File folder = new File(path);
                // A folder that is missing or has a FileStats size of zero is skipped. Otherwise
                // that size becomes the group total and the folder path is the group's only item.
                if (folder.exists() && FileStats.getSize(folder) > 0) {
                    groupItem = new GroupItem();
                    groupItem.counter.set(FileStats.getSize(folder));
                    groupItem.items.add(path);
                    groupItem.selected = true;
                    groupItem.name = (String) pathEntry.getValue();
                    groupItem.label = this.context.getString(R.string.comment_suggest_to_remove);
                    callback.addSize(groupItem.counter.get());
                    callback.addItem(groupItem);
                }
            }
        }
        // Thumbnails still indexed by the media store are kept; the rest are reported as useless
        Set<String> thumbnails = new HashSet();
        Context context = this.context;
        Logger2 logger = FileSearcher.logger;
        Context applicationContext = context.getApplicationContext();
        try {
            // Only the _data column, which holds each thumbnail's file path, is read from the
            // media store thumbnail table.
            Cursor cursor = applicationContext.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex("_data");
                        do {
                            String path2 = cursor.getString(index);
                            thumbnails.add(path2);
                            logger.debug("Thumbnail path: " + path2);
                        } while (cursor.moveToNext());
                    }
                } catch (Throwable th) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            logger.error(null, e);
        }
        File[] thumbFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".thumbnails").listFiles();
        if (thumbFiles == null || thumbFiles.length <= 0) {
            LOG.debug("Get files from DCIM failed");
            return;
        }
        GroupItem items = new GroupItem();
        items.selected = true;
        items.name = this.context.getString(R.string.title_useless_thumbnails);
        items.label = this.context.getString(R.string.comment_suggest_to_remove);
        for (File thumb : thumbFiles) {
            // This suffix check is case-sensitive, unlike the thumbdata check above. Cancellation
            // is checked for each .jpg and returns without reporting the partial group, though
            // sizes already added to the sink stay.
            if (thumb.getName().endsWith(".jpg")) {
                if (callback.isCancelled()) {
                    return;
                }
                String thumbPath = thumb.getAbsolutePath();
                if (!thumbnails.contains(thumbPath)) {
                    long fileSize = new File(thumbPath).length();
                    callback.addSize(fileSize);
                    items.counter.addAndGet(fileSize);
                    items.items.add(thumbPath);
                }
            }
        }
        if (items.counter.get() > 0) {
            callback.addItem(items);
        }
    }
}
