/*
 * Builds month albums from the media store and keeps them for readers. loadAlbums reads the stored
 * keep and trash ids, queries the images newest first, groups them by month text, and swaps the
 * result into the shared list. savePhotoState writes one photo's mark back through the data access
 * object, which also backs photoStore.
 */
package t10;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.virusscan.AntivirusComponent;
import screenshot.model.Album;
import screenshot.model.Photo;

/**
 * Holds the swipe-clean albums: the photos of the media store grouped by the month they were
 * taken, newest first, each photo marked kept (locked) or trashed (selected) as stored in
 * completed_photo.
 */
public final class AlbumManager {
    /**
     * Volatile so that the unlocked check in getInstance sees a fully built manager.
     */
    public static volatile AlbumManager instance;

    public final Context context;
    public final SwipePhotoDao photoDao;
    /** The same data access object, as the keep task reaches it. */
    public final AntivirusComponent photoStore;
    /**
     * Copy-on-write lets readers iterate the list returned by getAlbums while a load replaces its
     * contents.
     */
    private final List<Album> albums = new CopyOnWriteArrayList<>();

    private AlbumManager(Context context) {
        // The application context is kept so that the singleton does not hold on to whatever
        // activity was passed in.
        this.context = context.getApplicationContext();
        this.photoDao = new SwipePhotoDao(this.context, SwipeCleanDatabase.getInstance(this.context));
        this.photoStore = photoDao;
    }

    /**
     * Double-checked locking: only the first call's context is used, and later contexts are
     * ignored.
     */
    public static AlbumManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AlbumManager.class) {
                if (instance == null) {
                    instance = new AlbumManager(context);
                }
            }
        }
        return instance;
    }

    /** The albums of the last load; empty before the first one. */
    public final List<Album> getAlbums() {
        return albums;
    }

    /** Reads the photos from the media store, groups them by month and keeps the result. */
    public final synchronized List<Album> loadAlbums() {
        // Both id sets are read once before the query, so every photo is marked from the same
        // snapshot.
        Set<Long> kept = photoDao.getKeptIds();
        Set<Long> trashed = photoDao.getTrashedIds();
        // Month keys are text in the device locale and time zone; photos whose times format to the
        // same text share an album.
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        // Insertion order follows the cursor's newest-first order, so albums come out newest month
        // first.
        Map<String, List<Photo>> byMonth = new LinkedHashMap<>();
        String[] projection = {"_id", "_data", "title", "datetaken", "date_added", "width", "height", "_size"};
        // Try-with-resources closes the cursor; a null cursor or no rows leaves the albums empty.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, "datetaken DESC, _id DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(0);
                    String path = cursor.getString(1);
                    // Rows without a file path are skipped; in a do-while, continue goes to the
                    // loop condition, so moveToNext still advances.
                    if (path == null) {
                        continue;
                    }
                    long taken = cursor.getLong(3);
                    // A missing or zero datetaken falls back to date_added, which is in seconds:
                    // 1,000,000 becomes 1,000,000,000 ms.
                    if (taken <= 0) {
                        taken = cursor.getLong(4) * 1000L;
                    }
                    Photo photo = new Photo(id, cursor.getString(2), path, taken, cursor.getInt(5), cursor.getInt(6),
                            cursor.getLong(7), trashed.contains(id), kept.contains(id));
                    String month = monthFormat.format(new Date(taken));
                    List<Photo> photos = byMonth.get(month);
                    if (photos == null) {
                        photos = new ArrayList<>();
                        byMonth.put(month, photos);
                    }
                    photos.add(photo);
                } while (cursor.moveToNext());
            }
        }
        ArrayList<Album> loaded = new ArrayList<>();
        for (Map.Entry<String, List<Photo>> entry : byMonth.entrySet()) {
            loaded.add(new Album(entry.getValue(), entry.getKey()));
        }
        // Readers keep the same list object; only its contents change.
        albums.clear();
        albums.addAll(loaded);
        return loaded;
    }

    /** Stores the photo's current mark, or forgets it when the photo is neither kept nor trashed. */
    public final void savePhotoState(Photo photo) {
        // A mark of either kind is saved; a photo with neither mark has its stored row removed by
        // rowId.
        if (photo.selected || photo.locked) {
            photoDao.save(photo);
        } else {
            photoDao.deleteById(photo.rowId);
        }
    }
}
