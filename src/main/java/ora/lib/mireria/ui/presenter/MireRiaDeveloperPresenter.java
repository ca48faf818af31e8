/*
 * Backs two developer tools for the junk cleaner. cleanEmptyFolders launches an
 * EmptyFolderCleanTask whose listener passes the task id and the deleted-folder count to the view.
 * makeTestJunk runs on a new thread: it takes junk item lists 2, 1 and 3 from JunkScanHelper,
 * creates each item's path under external storage with a 10 MiB test.log inside, then posts
 * completion to the view through the handler. onTakeView must run first because it creates that
 * handler. onDropView sets cancelled, which the worker checks before each item, drops pending
 * posts and cancels any clean task.
 */
package ora.lib.mireria.ui.presenter;

import android.os.Environment;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.b_2;

import ads.util.AdUtils;

import util.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

import junkcontract.MireRiaDeveloperContract;
import junkcontract.MireRiaDeveloperView;

import app.junk.model2.JunkItem;

import junkscan.JunkScanHelper;

import mireria.EmptyFolderCleanTask;

import app.analytics.Logger2;

import mvp.BasePresenter;

public class MireRiaDeveloperPresenter extends BasePresenter<MireRiaDeveloperView> implements MireRiaDeveloperContract
{
    public static final Logger2 LOG = Logger2.create(MireRiaDeveloperPresenter.class);

    public EmptyFolderCleanTask cleanTask;
    /**
     * Written by onDropView and read by the worker thread in makeTestJunk, so it is volatile and
     * the worker sees the change without locking.
     */
    public volatile boolean cancelled = false;
    /**
     * Created in onTakeView; the worker thread posts its completion through it so the view is
     * called on the handler's thread, not the worker.
     */
    public Handler handler;
    /**
     * Looks up the current view on each callback, so events that arrive after a drop are ignored.
     */
    public final EmptyFolderCleanTask.EmptyFolderCleanListener listener = new EmptyFolderCleanTask.EmptyFolderCleanListener()
    {
        @Override
        public void onCleanStart(String taskId)
        {
            MireRiaDeveloperView view = MireRiaDeveloperPresenter.this.view;
            if (view != null) view.showCleaningEmptyFoldersProgress(taskId);
        }

        @Override
        public void onCleanComplete(int deletedCount)
        {
            MireRiaDeveloperView view = MireRiaDeveloperPresenter.this.view;
            if (view != null) view.onEmptyFoldersCleaned(deletedCount);
        }
    };

    @Override
    public final void onTakeView(@NonNull MireRiaDeveloperView view)
    {
        // A Handler built with no looper argument binds to the looper of the thread running
        // onTakeView.
        handler = new Handler();
    }

    @Override
    public final void onDropView()
    {
        cancelled = true;
        // A null token removes every pending post, including a completion message queued by
        // makeTestJunk.
        handler.removeCallbacksAndMessages(null);

        EmptyFolderCleanTask cleanTask = this.cleanTask;
        if (cleanTask != null)
        {
            // The listener is cleared before cancel so callbacks after cancellation go nowhere.
            cleanTask.listener = null;
            cleanTask.cancel(true);
            this.cleanTask = null;
        }
    }

    @Override
    public final void cleanEmptyFolders()
    {
        MireRiaDeveloperView view = this.view;
        if (view == null) return;

        EmptyFolderCleanTask task = new EmptyFolderCleanTask();
        // Stored so onDropView can cancel it.
        cleanTask = task;
        task.listener = listener;
        b_2.q(task, new Void[0]);
    }

    @Override
    public final void makeTestJunk()
    {
        MireRiaDeveloperView view = this.view;
        if (view == null) return;

        // Fetched here because it needs the view's context; the worker thread never reads the view
        // for this.
        JunkScanHelper junkScanHelper = JunkScanHelper.getInstance(view.getContext());
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                List<JunkItem> junkItems = junkScanHelper.getJunkItems(2);
                if (!AdUtils.isEmptyCollection(junkItems))
                {
                    // Each list has its own counter, checked before each write, so a list yields
                    // at most 1001 new folders: once the 1001st success makes count 1001, the next
                    // item breaks the loop. Only successful writes count, so skipped items do not
                    // use up the limit.
                    int count = 0;
                    for (JunkItem junkItem : junkItems)
                    {
                        if (count > 1000 || cancelled) break;
                        if (writeTestLog(MireRiaDeveloperPresenter.this, junkItem)) count++;
                    }
                }

                junkItems = junkScanHelper.getJunkItems(1);
                if (!AdUtils.isEmptyCollection(junkItems))
                {
                    int count = 0;
                    for (JunkItem junkItem : junkItems)
                    {
                        if (count > 1000 || cancelled) break;
                        if (writeTestLog(MireRiaDeveloperPresenter.this, junkItem)) count++;
                    }
                }

                junkItems = junkScanHelper.getJunkItems(3);
                if (!AdUtils.isEmptyCollection(junkItems))
                {
                    int count = 0;
                    for (JunkItem junkItem : junkItems)
                    {
                        if (count > 1000 || cancelled) break;
                        if (writeTestLog(MireRiaDeveloperPresenter.this, junkItem)) count++;
                    }
                }

                // The view is read again inside the posted task because it may have been dropped
                // while the worker ran.
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        MireRiaDeveloperView view1 = MireRiaDeveloperPresenter.this.view;
                        if (view1 == null) return;

                        view1.onCreateJunksComplete();
                    }
                });
            }
        }).start();
    }

    /**
     * Returns true only when this call made a new directory and sized its test.log. An existing
     * directory, a failed mkdirs or an IOException all give false, so makeTestJunk counts only
     * folders it created.
     */
    public static boolean writeTestLog(MireRiaDeveloperPresenter mireRiaDeveloperPresenter, JunkItem junkItem)
    {
        // paths carrying the ">_<" marker are never created
        if (junkItem.path.contains(">_<")) return false;

        // The item path is taken as relative to the external storage root.
        File parent = new File(Environment.getExternalStorageDirectory(), junkItem.path);
        // Skipping existing directories keeps repeated runs from counting or refilling folders
        // that are already there.
        if (parent.exists()) return false;

        boolean flag = parent.mkdirs();
        if (!flag) return false;

        flag = false;
        File file = new File(parent, "test.log");

        RandomAccessFile file_ = null;
        try
        {
            file_ = new RandomAccessFile(file, "rw");
            // Extends the new file to 10485760 bytes (10 MiB) without writing content, so each
            // folder holds a sizable file.
            file_.setLength(10485760L);
            flag = true;
        }
        catch (IOException e)
        {
            // On failure the directory made above stays in place, but the item is not counted.
            LOG.error(null, e);

        }
        finally
        {
            // Closed in finally so the file handle is released on both the success and the failure
            // path.
            if (file_ != null) IoUtils.closeQuietly(file_);
        }

        return flag;
    }
}
