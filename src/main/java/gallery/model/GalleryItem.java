package gallery.model;

/**
 * Single entry with a display name, backing image and count.
 */
public final class GalleryItem {
    public final String name;
    public final ImageModel path;
    public final int size;
    // The image and the count under the names the album list reads.
    public final ImageModel model;
    public final int count;

    public GalleryItem(String name, ImageModel imageModel, int size) {
        this.name = name;
        this.path = imageModel;
        this.size = size;
        this.model = imageModel;
        this.count = size;
    }
}
