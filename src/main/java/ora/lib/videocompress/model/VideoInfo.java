/*
 * A serializable record of one video: its id, the path or URI that Glide loads as the thumbnail,
 * its size and date added, and its mutable duration, width, height and orientation, plus the last
 * compression record. The nested diff callback lets a RecyclerView ListAdapter match rows by id
 * and decide when a row needs to be redrawn.
 */
package ora.lib.videocompress.model;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.DiffUtil;

import compressrecord.CompressedRecord;

import java.io.Serializable;
import java.util.Objects;

@Keep
public final class VideoInfo implements Serializable {
    public final String id;
    public final String data;
    public final long size;
    public final long dateAdded;
    public long duration;
    public int width;
    public int height;
    /**
     * The constructor never sets this, so it stays 0 until something assigns it.
     */
    public int orientation;
    /**
     * When this is null the video counts as never compressed, and the grid hides the compressed
     * badge.
     */
    public CompressedRecord lastCompressedRecord;

    public VideoInfo(String id, String data, long size, long dateAdded, long duration, int width, int height) {
        this.id = id;
        this.data = data;
        this.size = size;
        this.dateAdded = dateAdded;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public static final class VideoInfoDiffCallback extends DiffUtil.ItemCallback<VideoInfo> {
        @Override
        public final boolean areItemsTheSame(VideoInfo oldItem, VideoInfo newItem) {
            // Two items are the same row when their ids are equal, even if both ids are null.
            return Objects.equals(((VideoInfo) oldItem).id, ((VideoInfo) newItem).id);
        }

        @Override
        public final boolean areContentsTheSame(VideoInfo oldItem, VideoInfo newItem) {
            // VideoInfo declares no equals of its own, so this uses Object identity: two separate
            // instances holding the same fields count as changed and are rebound.
            return ((VideoInfo) oldItem).equals((VideoInfo) newItem);
        }
    }
}
