package business;

import android.content.Context;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.videocompress.VideoCompressedRecordDbHelper;
import videocompress.VideoCompressResult;
import java.util.List;

import ora.lib.videocompress.model.VideoInfo;

/**
 * The video compress screens' helper for queries and saving; the presenters create it with their
 * context and hand it to the worker runnables that do each job on its own thread.
 */
public final class VideoCompressController {
    public final Context context;

    public VideoCompressController(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Keeps each successful compressed output: with replace it takes the original's place,
     * otherwise it stays beside it. Each kept output is recorded, handed to the media scanner and
     * taken off the temporary files that are cleared later. Returns how many were kept.
     */
    public int saveResults(List<VideoCompressResult> results, boolean replace) {
        int saved = 0;
        SharedPreferences sp = context.getSharedPreferences("video_compress", Context.MODE_PRIVATE);
        Set<String> tempPaths = new HashSet<>(sp.getStringSet("temp_path_set", Collections.emptySet()));
        SQLiteDatabase db = VideoCompressedRecordDbHelper.getInstance(context).getWritableDatabase();
        for (VideoCompressResult result : results) {
            if (result == null || !result.success || result.outputPath == null || result.inputPath == null) {
                continue;
            }
            File output = new File(result.outputPath);
            if (!output.exists()) {
                continue;
            }
            String keptPath = output.getAbsolutePath();
            if (replace) {
                File original = new File(result.inputPath);
                // The output is first moved beside the original, so an output on another volume
                // fails here, before the original is deleted.
                File moved = new File(original.getParentFile(), output.getName());
                if (!output.renameTo(moved) || !original.delete() || !moved.renameTo(original)) {
                    continue;
                }
                keptPath = original.getAbsolutePath();
            }
            tempPaths.remove(result.outputPath);
            ContentValues values = new ContentValues();
            values.put("compressed_path", keptPath);
            values.put("compressed_size", new File(keptPath).length());
            values.put("original_path", result.inputPath);
            values.put("original_size", result.inputSize);
            values.put("record_timestamp", System.currentTimeMillis());
            db.insert("video_compressed_record", null, values);
            MediaScannerConnection.scanFile(context, new String[]{keptPath}, null, null);
            saved++;
        }
        sp.edit().putStringSet("temp_path_set", tempPaths).apply();
        return saved;
    }

    /** Every video of the device's media store, newest first. */
    public List<VideoInfo> queryVideos() {
        List<VideoInfo> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.ORIENTATION};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return videos;
            }
            while (cursor.moveToNext()) {
                String data = cursor.getString(1);
                // A row whose file is gone is left out.
                if (data == null || !new File(data).exists()) {
                    continue;
                }
                VideoInfo video = new VideoInfo(cursor.getString(0), data, cursor.getLong(2), cursor.getLong(3),
                        cursor.getLong(4), cursor.getInt(5), cursor.getInt(6));
                video.orientation = cursor.getInt(7);
                videos.add(video);
            }
        } catch (RuntimeException ignore) {
            // No permission or no media store: an empty list.
        }
        return videos;
    }
}
