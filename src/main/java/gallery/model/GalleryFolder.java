package gallery.model;

import java.util.ArrayList;

/**
 * Named folder whose items list starts empty and is filled by callers.
 */
public final class GalleryFolder<T> {
    public final ArrayList<T> items;
    /** The same list, as the album list reads it. */
    public final ArrayList<T> images;
    public final String name;
    public final ImageModel path;
    /** The same cover image, as the album sheet reads it. */
    public final ImageModel model;

    public GalleryFolder(String name, ImageModel imageModel) {
        this.name = name;
        this.path = imageModel;
        this.model = imageModel;
        this.items = new ArrayList<>();
        this.images = this.items;
    }
}
