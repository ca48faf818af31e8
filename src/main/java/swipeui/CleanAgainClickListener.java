/*
 * Clears the marks of every photo in the chosen album in memory on the UI thread, queues the store
 * updates on the high-priority pool, and starts the swipe screen for the album. The marks are
 * cleared before the activity starts, while the store writes may still be running when it opens.
 */
package swipeui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.analytics.ThreadPools;
import ora.lib.swipeclean.ui.activity.SwipeCleanOperationActivity;
import ora.swipeclean.presenter.AlbumClickHandler;
import screenshot.model.Album;
import screenshot.model.Photo;
import t10.AlbumManager;

/**
 * The "clean again" button of a finished album's dialog: every photo of the album loses its
 * keep or delete mark (stored off the main thread), and the album opens for swiping from the start.
 */
public final class CleanAgainClickListener implements DialogInterface.OnClickListener {
    public final AlbumClickHandler clickHandler;
    public final long albumId;

    public CleanAgainClickListener(AlbumClickHandler clickHandler, long albumId) {
        this.clickHandler = clickHandler;
        this.albumId = albumId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The handler's context is used both to reach the album manager singleton and to start the
        // screen.
        Context context = clickHandler.context;
        AlbumManager albumManager = AlbumManager.getInstance(context);
        List<Photo> reset = new ArrayList<>();
        // Walks the albums of the last load, so photos not loaded yet are not reset; every album
        // whose id matches is included.
        for (Album album : albumManager.getAlbums()) {
            // An album whose item list is null is skipped rather than throwing.
            if (album.getId() != albumId || album.items == null) {
                continue;
            }
            for (Photo photo : album.items) {
                // Both flags false means neither trashed nor kept.
                photo.selected = false;
                photo.locked = false;
                reset.add(photo);
            }
        }
        // With both flags cleared, savePhotoState deletes each stored row; the list is built
        // before this runs and is not touched after it.
        ThreadPools.highPriorityPool.execute(() -> {
            for (Photo photo : reset) {
                albumManager.savePhotoState(photo);
            }
        });
        Intent intent = new Intent(context, SwipeCleanOperationActivity.class);
        // Stored as a long extra, so it must be read back with getLongExtra.
        intent.putExtra("album_id", albumId);
        context.startActivity(intent);
    }
}
