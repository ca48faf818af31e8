/*
 * Maps photos one to one, with the type choosing how.
 */
package mapping;

import java.util.function.Function;

import screenshot.model.Photo;

/**
 * Maps list items; type tells how. Type 2: copies a swipe-clean photo, marks included, so a new
 * album can be built without sharing photo objects with the old one. Other types hand the photo
 * on as it is.
 */
public final class ItemMapper implements Function<Photo, Photo> {
    public final int type;

    public ItemMapper(int type) {
        this.type = type;
    }

    @Override
    public final Photo apply(Photo item) {
        if (type == 2) {
            Photo p = item;
            // Every field, selected and locked included, is copied into a new Photo, so changes to
            // the copy leave the source photo as it was.
            return new Photo(p.rowId, p.title, p.path, p.dateTaken, p.width, p.height, p.size, p.selected, p.locked);
        }
        // Other types return the same object, so any change the caller makes is shared.
        return item;
    }
}
