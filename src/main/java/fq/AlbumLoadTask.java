/*
 * An AsyncTask that runs AlbumManager.loadAlbums on a background thread and delivers the list on
 * the main thread in onPostExecute.
 */
package fq;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import m00.AlbumLoadCallback;
import t10.AlbumManager;

/**
 * Loads the swipe-clean albums off the main thread and hands them to the callback.
 */
public final class AlbumLoadTask extends AsyncTask<Void, Void, List> {
    public final AlbumManager albumManager;
    public AlbumLoadCallback callback;

    public AlbumLoadTask(Context context, AlbumLoadCallback callback) {
        // The manager is taken from its shared instance for the given context.
        this.albumManager = AlbumManager.getInstance(context);
        this.callback = callback;
    }

    @Override
    protected final List doInBackground(Void... voids) {
        return albumManager.loadAlbums();
    }

    @Override
    protected final void onPostExecute(List albums) {
        // A null callback or a cancelled task drops the result. callback is not final, so other
        // code can clear it to stop delivery.
        if (callback != null && !isCancelled()) {
            callback.onAlbumsLoaded(albums);
        }
    }
}
