/*
 * A developer screen with a single "Create Junks" list item, plus static tables of WhatsApp folder
 * paths grouped by kind and a helper that makes a large file. Each path is kept relative, with a
 * leading slash and no storage root. Each appears in up to two layouts: the older top-level
 * /WhatsApp tree and the newer tree under /Android/media/com.whatsapp. The item's click goes to
 * itemClickListener, a BrowserClickListener bound to this activity. preallocateFile sizes a given
 * file to 10 MiB and logs rather than throws on failure.
 */
package ora.lib.whatsappcleaner.ui.activity;

import android.os.Bundle;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import action.CommonClickListener;

import app.analytics.Logger2;

import listhelper.ThinkListHelper;

import util.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import listitem.ActionItem;

import phone.clean.master.battery.antivirus.ora.R;

import app.browser.task.BrowserClickListener;

public class WhatsAppCleanerDeveloperActivity extends base.activity.BaseFinishActivity {
    public static final Logger2 logger = Logger2.forClass(WhatsAppCleanerDeveloperActivity.class);

    public final BrowserClickListener itemClickListener = new BrowserClickListener(this, 1);

    /**
     * Each list is an anonymous ArrayList subclass filled in its instance initializer; final fixes
     * only the reference, so the contents can still be changed by any code that holds them.
     */
    public static final ArrayList<String> videoDirs;
    public static final ArrayList<String> imageDirs;
    public static final ArrayList<String> voiceNoteDirs;
    public static final ArrayList<String> audioDirs;
    public static final ArrayList<String> documentDirs;
    public static final ArrayList<String> trashDirs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e("WhatsApp Developer");
        configure.f(new CommonClickListener(this, 29));
        configure.a();

        // Only one row is built; another developer action would need its own ActionItem here,
        // sharing itemClickListener.
        ArrayList list = new ArrayList();
        ActionItem item = new ActionItem(this, 1, "Create Junks");
        item.setThinkItemClickListener(itemClickListener);
        list.add(item);
        ThinkListHelper.setItems(list, (ThinkList) findViewById(R.id.tl_main));
    }

    static {
        // Image directories
        ArrayList<String> imageList = new ArrayList<String>() {
            {
                add("/WhatsApp/Media/WhatsApp Images");
                add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images");
                // Profile photos count as images, but only in the newer layout; the older tree has
                // no matching entry.
                add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Profile Photos");
            }
        };
        imageDirs = imageList;

        // Video directories
        ArrayList<String> videoList = new ArrayList<String>() {
            {
                add("/WhatsApp/Media/WhatsApp Video");
                add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video");
            }
        };
        videoDirs = videoList;

        // Voice notes
        ArrayList<String> voiceNoteList = new ArrayList<String>() {
            {
                add("/WhatsApp/Media/WhatsApp Voice Notes");
                add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes");
            }
        };
        voiceNoteDirs = voiceNoteList;

        // Audio
        ArrayList<String> audioList = new ArrayList<String>() {
            {
                add("/WhatsApp/Media/WhatsApp Audio");
                add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio");
            }
        };
        audioDirs = audioList;

        // Documents
        ArrayList<String> documentList = new ArrayList<String>() {
            {
                add("/WhatsApp/Media/WhatsApp Documents");
                add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents");
            }
        };
        documentDirs = documentList;

        // Hidden and auxiliary folders in the older layout; they are not published on their own
        // but merged into trashDirs below.
        ArrayList<String> legacyTrashDirs = new ArrayList<String>() {
            {
                add("/WhatsApp/.trash");
                add("/WhatsApp/.Shared");
                add("/WhatsApp/Media/wallpaper");
                add("/WhatsApp/Backups/wallpaper.bkup");
            }
        };

        // Eight folders in the newer layout, including stickers, statuses, links and animated
        // GIFs, all grouped with the hidden folders as trash.
        ArrayList<String> mediaTrashDirs = new ArrayList<String>() {
            {
                add("/Android/media/com.whatsapp/WhatsApp/.Shared");
                add("/Android/media/com.whatsapp/WhatsApp/.Thumbs");
                add("/Android/media/com.whatsapp/WhatsApp/.trash");
                add("/Android/media/com.whatsapp/WhatsApp/Media/.Links");
                add("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
                add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers");
                add("/Android/media/com.whatsapp/WhatsApp/Media/WallPaper");
                add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs");
            }
        };

        // Trash
        ArrayList<String> trashList = new ArrayList<String>() {
            {
                // The older layout comes first: the 4 legacy entries, then the 8 newer ones, 12 in
                // all.
                addAll(legacyTrashDirs);
                addAll(mediaTrashDirs);
            }
        };
        trashDirs = trashList;
    }

    /**
     * Opens the file read-write, creating it if absent, then sets its length, so an existing file
     * is grown or cut to exactly that size.
     */
    public static void preallocateFile(File file) {
        RandomAccessFile randomAccessFile = null;
        try {
            try {
                randomAccessFile = new RandomAccessFile(file, "rw");
                // 10485760 bytes is 10 × 1024 × 1024, 10 MiB; RandomAccessFile does not define the
                // content of any newly added part.
                randomAccessFile.setLength(10485760);
            } catch (IOException e) {
                // An IOException from opening or sizing is logged and swallowed, so callers get no
                // signal that the file was not made; the finally block still closes a file that
                // did open.
                logger.error(null, e);
            }
        } finally {
            if (randomAccessFile != null) {
                IoUtils.closeQuietly(randomAccessFile);
            }
        }
    }
}
