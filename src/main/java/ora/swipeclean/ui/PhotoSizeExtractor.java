package ora.swipeclean.ui;

import java.util.function.ToLongFunction;

import ora.swipeclean.model.Photo;

/**
 * Reads a photo's size in bytes as a long.
 */
public final class PhotoSizeExtractor implements ToLongFunction {
    @Override
    public final long applyAsLong(Object obj) {
        return ((Photo) obj).size;
    }
}
