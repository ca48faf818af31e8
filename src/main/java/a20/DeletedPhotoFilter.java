/*
 * A stateless predicate that returns each photo's selected flag, so it keeps exactly the trashed
 * photos.
 */
package a20;

import java.util.function.Predicate;

import screenshot.model.Photo;

/**
 * Matches the photos put in the trash (marked selected).
 */
public final class DeletedPhotoFilter implements Predicate<Photo> {
    @Override
    public final boolean test(Photo photo) {
        return photo.selected;
    }
}
