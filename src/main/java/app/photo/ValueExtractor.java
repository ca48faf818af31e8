/*
 * Maps a gallery folder object to its name field; any other type throws ClassCastException.
 */
package app.photo;

import gallery.model.GalleryFolder;

import java.util.function.Function;

public final class ValueExtractor implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((GalleryFolder) obj).name;
    }
}
