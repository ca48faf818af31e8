/*
 * Pairs a fixed photo with a mutable selection flag. The flag starts false and changes only by
 * assigning selected directly.
 */
package entity;

import ora.lib.alvavel.model.RecycledPhoto;

/**
 * A photo of the recycle bin as a list shows it: the recycled photo, and whether the user has
 * selected it.
 */
public final class RecycledPhotoItem {
    public final RecycledPhoto photo;
    public boolean selected;

    public RecycledPhotoItem(RecycledPhoto photo) {
        this.photo = photo;
    }
}
