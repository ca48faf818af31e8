/*
 * Stream predicate that keeps videos whose file path still exists. It also removes each missing
 * video from the main activity's selectedVideos, so filtering prunes the selection as well.
 */
package ora.lib.videocompress.ui.activity;

import java.io.File;
import java.util.function.Predicate;

import ora.lib.videocompress.model.VideoInfo;

public final class ExistingVideoFilter implements Predicate<VideoInfo> {

    public final VideoCompressMainActivity activity;

    public ExistingVideoFilter(VideoCompressMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(VideoInfo videoInfo) {
        if (new File(videoInfo.data).exists()) {
            return true;
        }
        // This side effect runs on every test call that finds the file gone.
        activity.selectedVideos.remove(videoInfo);
        return false;
    }
}
