/*
 * Builds an antivirus component backed by one of two lazily created, process-wide database
 * helpers. Type 1 selects the video compressed record database and any other type selects the
 * game_assistant database, both at version 1.
 */
package app.talmeza;

import android.content.Context;

import app.videocompress.VideoCompressedRecordDbHelper;
import app.virusscan.AntivirusComponent;

public final class SelmeMexDbHelperFactory extends AntivirusComponent {

    public SelmeMexDbHelperFactory(Context context, int type) {
        super(context, type != 1 ? getSelmeMexDbHelper(context) : getVideoCompressedDbHelper(context));
    }

    /**
     * Double-checked locking on the helper class keeps a single instance even when several
     * factories are built at once. The first caller's context is the one kept.
     */
    private static SelmeMexDbHelper getSelmeMexDbHelper(Context context) {
        if (SelmeMexDbHelper.instance == null) {
            synchronized (SelmeMexDbHelper.class) {
                if (SelmeMexDbHelper.instance == null) {
                    SelmeMexDbHelper.instance = new SelmeMexDbHelper(context, "game_assistant.db", 1);
                }
            }
        }
        return SelmeMexDbHelper.instance;
    }

    private static VideoCompressedRecordDbHelper getVideoCompressedDbHelper(Context context) {
        if (VideoCompressedRecordDbHelper.instance == null) {
            synchronized (VideoCompressedRecordDbHelper.class) {
                if (VideoCompressedRecordDbHelper.instance == null) {
                    VideoCompressedRecordDbHelper.instance = new VideoCompressedRecordDbHelper(context, "video_compressed_record.db", 1);
                }
            }
        }
        return VideoCompressedRecordDbHelper.instance;
    }
}
