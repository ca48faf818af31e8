/*
 * A Predicate over untyped list items that switches on the kind fixed at construction. Kind 1
 * checks the disk; any other kind keeps every item.
 */
package filters;

import java.io.File;
import java.util.function.Predicate;

import ora.lib.videocompress.model.VideoInfo;

/**
 * Filters list items by the kind given: kind 1 keeps only videos whose file is still on disk, so a
 * screen can drop items deleted while it was in the background.
 */
public final class ItemFilter implements Predicate<Object> {
    public final int kind;

    public ItemFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        if (kind == 1) {
            // With kind 1, every item must be a VideoInfo or the cast throws. An item whose data
            // path is null is dropped.
            VideoInfo videoInfo = (VideoInfo) item;
            return videoInfo.data != null && new File(videoInfo.data).exists();
        }
        return true;
    }
}
