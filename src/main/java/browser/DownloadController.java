/*
 * Queues browser downloads with the system DownloadManager and reports their progress to listeners
 * on the main thread. The constructor registers a DownloadReceiver for completion broadcasts, and
 * enqueue and startDownload post change or failure notices through handler. markRemove,
 * undoPendingRemoves and applyPendingRemoves share pendingRemoves under writeLock, and
 * delayedRemoveTask runs the removal on a new thread after REMOVE_DELAY. groupByDay is a static
 * helper that splits items into per-day TabLists.
 */
package browser;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.analytics.Logger2;
import app.tabs.DownloadItem;
import app.tabs.TabList;

/**
 * The browser's downloads, kept by the system DownloadManager into the public Download folder.
 * Listeners in pendingDownloads hear of finished and failed downloads. Removing a download from the
 * list is delayed (pendingRemoves), so that it can be undone, and applied by delayedRemoveTask.
 */
public final class DownloadController {
    public static final Logger2 LOG = Logger2.create(DownloadController.class);
    /**
     * Three seconds in milliseconds: the undo window between markRemove and the actual removal.
     */
    public static final long REMOVE_DELAY = 3000L;
    private static volatile DownloadController instance;

    /** Hears of download events; called on the main thread. */
    public interface DownloadListener {
        void onDownloadFailed(String url);

        void onDownloadComplete(File file);

        void onDownloadsChanged();

        /**
         * These defaults route onUpdate to onDownloadsChanged, and both onDownloaded and
         * onFileDownloaded to onDownloadComplete, so a listener needs only the three abstract
         * methods.
         */
        default void onUpdate(String url) {
            onDownloadsChanged();
        }

        default void onDownloaded(File file) {
            onDownloadComplete(file);
        }

        default void onFileDownloaded(File file) {
            onDownloadComplete(file);
        }
    }

    /** Tells the listeners when one of this controller's downloads completes or fails. */
    public static final class DownloadReceiver extends BroadcastReceiver {
        public final DownloadController owner;

        public DownloadReceiver(DownloadController owner) {
            this.owner = owner;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Without the extra, id is -1 and the broadcast is ignored.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            if (id < 0) {
                return;
            }
            // status stays 0 if the query finds no row or throws; 0 matches no DownloadManager
            // status, so listeners then get onDownloadsChanged.
            int status = 0;
            String localUri = null;
            String url = null;
            try (Cursor cursor = owner.downloadManager.query(new DownloadManager.Query().setFilterById(id))) {
                if (cursor != null && cursor.moveToFirst()) {
                    status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                    url = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI));
                }
            } catch (Exception e) {
                LOG.error(null, e);
            }
            ArrayList<DownloadListener> listeners = owner.pendingDownloads;
            if (listeners == null) {
                return;
            }
            // Iterating a copy lets a listener add or remove itself during its callback without a
            // ConcurrentModificationException.
            for (DownloadListener listener : new ArrayList<>(listeners)) {
                if (status == DownloadManager.STATUS_SUCCESSFUL && localUri != null) {
                    // COLUMN_LOCAL_URI holds a file URI string; only its path is kept for the
                    // File.
                    listener.onDownloaded(new File(Uri.parse(localUri).getPath()));
                } else if (status == DownloadManager.STATUS_FAILED) {
                    listener.onDownloadFailed(url);
                } else {
                    listener.onDownloadsChanged();
                }
            }
        }
    }

    public final Context context;
    public final DownloadManager downloadManager;
    /**
     * Bound to the main looper, so listener callbacks and the removal timer run on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    public final Lock readLock = readWriteLock.readLock();
    public final Lock writeLock = readWriteLock.writeLock();
    public final HashSet<DownloadItem> pendingRemoves = new HashSet<>();
    /**
     * Null means no listeners; every reader checks it before use.
     */
    public ArrayList<DownloadListener> pendingDownloads;
    public final Runnable delayedRemoveTask = new Runnable() {
        @Override
        public void run() {
            // The Runnable itself fires on the main looper, so the DownloadManager removals are
            // handed to a separate thread.
            new Thread(DownloadController.this::applyPendingRemoves).start();
        }
    };

    private DownloadController(Context context) {
        this.context = context.getApplicationContext();
        this.downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        DownloadReceiver receiver = new DownloadReceiver(this);
        // From API 33 a receiver registered at runtime must state whether it is exported; older
        // versions take the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, filter);
        }
    }

    public static DownloadController getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadController.class) {
                if (instance == null) {
                    instance = new DownloadController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Queues a download of url into the public Download folder under fileName (guessed from the
     * URL when null). Returns the DownloadManager id, or -1 when it could not be queued.
     */
    public final long enqueue(String url, String fileName, String userAgent, String contentDisposition) {
        LOG.debug("==> enqueue, url: " + url);
        try {
            if (fileName == null) {
                // guessFileName builds a name from the URL and the Content-Disposition header; a
                // URL ending in "/report.pdf" gives "report.pdf".
                fileName = URLUtil.guessFileName(url, contentDisposition, null);
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The WebView's cookies for the URL go with the request, so downloads that need the
            // browser session still work.
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) {
                request.addRequestHeader("Cookie", cookies);
            }
            if (userAgent != null) {
                request.addRequestHeader("User-Agent", userAgent);
            }
            request.setTitle(fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            long id = downloadManager.enqueue(request);
            // Listeners hear of the new download through onUpdate, posted to the main thread,
            // before the id is returned.
            notifyChanged(url);
            return id;
        } catch (Exception e) {
            LOG.error(null, e);
            notifyFailed(url);
            return -1L;
        }
    }

    /**
     * Starts a download that the user confirmed in the browser: the MIME type and the page it was
     * found on (sent as Referer) come with it; fileName may be null.
     */
    public final long startDownload(String url, String mimeType, String fileName, String referrerUrl) {
        LOG.debug("==> startDownload, url: " + url + ", mimeType: " + mimeType);
        try {
            if (fileName == null) {
                // Here the MIME type, not a Content-Disposition header, guides the guessed name.
                fileName = URLUtil.guessFileName(url, null, mimeType);
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) {
                request.addRequestHeader("Cookie", cookies);
            }
            if (referrerUrl != null) {
                request.addRequestHeader("Referer", referrerUrl);
            }
            if (mimeType != null) {
                // The given type replaces the one the server reports for the stored download.
                request.setMimeType(mimeType);
            }
            request.setTitle(fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            long id = downloadManager.enqueue(request);
            notifyChanged(url);
            return id;
        } catch (Exception e) {
            LOG.error(null, e);
            notifyFailed(url);
            return -1L;
        }
    }

    private void notifyFailed(String url) {
        // Posting keeps callbacks on the main thread even when the download was started from
        // another thread.
        handler.post(() -> {
            if (pendingDownloads != null) {
                for (DownloadListener listener : new ArrayList<>(pendingDownloads)) {
                    listener.onDownloadFailed(url);
                }
            }
        });
    }

    private void notifyChanged(String url) {
        handler.post(() -> {
            if (pendingDownloads != null) {
                for (DownloadListener listener : new ArrayList<>(pendingDownloads)) {
                    listener.onUpdate(url);
                }
            }
        });
    }

    /** Stops a running download and drops it from the list. */
    public final void cancel(DownloadItem item) {
        // Acts at once, unlike markRemove: nothing goes into pendingRemoves and no listener is
        // told here.
        downloadManager.remove(item.id);
    }

    /** Hides the item until the delay passes; undoPendingRemoves brings it back. */
    public final void markRemove(DownloadItem item) {
        writeLock.lock();
        try {
            pendingRemoves.add(item);
        } finally {
            writeLock.unlock();
        }
        // Removing the waiting task first restarts the delay, so a burst is applied together:
        // marks at 0 s and 2 s are both removed at 5 s.
        handler.removeCallbacks(delayedRemoveTask);
        handler.postDelayed(delayedRemoveTask, REMOVE_DELAY);
    }

    /** Cancels the delayed removal and keeps every download that markRemove hid. */
    public final void undoPendingRemoves() {
        // Stopping the timer first keeps a waiting removal from firing; a removal already running
        // has taken its own copy of the set and is not undone.
        handler.removeCallbacks(delayedRemoveTask);
        writeLock.lock();
        try {
            pendingRemoves.clear();
        } finally {
            writeLock.unlock();
        }
    }

    /** Removes the marked downloads from the system list; their files are deleted with them. */
    public final void applyPendingRemoves() {
        ArrayList<DownloadItem> items;
        writeLock.lock();
        try {
            // Copying and clearing under the lock lets new marks arrive while the removals run
            // outside it; such a mark waits for the next task.
            items = new ArrayList<>(pendingRemoves);
            pendingRemoves.clear();
        } finally {
            writeLock.unlock();
        }
        for (DownloadItem item : items) {
            downloadManager.remove(item.id);
        }
    }

    /**
     * Groups the items by the local day they were last modified on, newest day first; each group's
     * key is the start of its day in ms. Items keep their order within a day.
     */
    public static List<TabList> groupByDay(List<DownloadItem> items) {
        ArrayList<DownloadItem> sorted = new ArrayList<>(items);
        // Newest first; List.sort is stable, so items with equal lastModified keep their input
        // order.
        sorted.sort((a, b) -> Long.compare(b.lastModified, a.lastModified));
        LinkedHashMap<Long, TabList> groups = new LinkedHashMap<>();
        // Calendar uses the default time zone, so day boundaries fall at local midnight.
        Calendar calendar = Calendar.getInstance();
        for (DownloadItem item : sorted) {
            calendar.setTimeInMillis(item.lastModified);
            // Zeroing the time fields maps 09:05 and 18:40 on one date to the same key, while
            // 00:10 the next day gets a new key.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long day = calendar.getTimeInMillis();
            TabList group = groups.get(day);
            // Items arrive newest first, so groups are created newest day first and the
            // LinkedHashMap keeps that order in the result.
            if (group == null) {
                group = new TabList(day);
                groups.put(day, group);
            }
            group.items.add(item);
        }
        return new ArrayList<>(groups.values());
    }
}
