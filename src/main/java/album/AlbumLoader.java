/*
 * Making the loader starts the load. The AlbumLoadTask runs on AsyncTask's shared thread pool, so
 * loads from separate loaders can run in parallel instead of queueing on the serial executor.
 */
package album;

import android.content.Context;
import android.os.AsyncTask;

import fq.AlbumLoadTask;
import m00.AlbumLoadCallback;

/**
 * Starts loading the swipe-clean albums as soon as it is made; task stays reachable so the
 * presenter can cancel a load still running when its screen stops.
 */
public final class AlbumLoader {
    public final AlbumLoadTask task;

    public AlbumLoader(Context context, AlbumLoadCallback callback) {
        task = new AlbumLoadTask(context, callback);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Marks a handler that screens showing loaded albums hand their clicks to. */
    public interface ViewClickListener {
    }
}
