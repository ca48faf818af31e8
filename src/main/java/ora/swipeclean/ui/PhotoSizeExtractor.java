/*
 * Extracts a photo's byte size as a primitive long, so streams can sum sizes without boxing.
 */
package ora.swipeclean.ui;

import java.util.function.ToLongFunction;

import screenshot.model.Photo;

public final class PhotoSizeExtractor implements ToLongFunction {
    @Override
    public final long applyAsLong(Object obj) {
        return ((Photo) obj).size;
    }
}
