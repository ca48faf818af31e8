/*
 * Connects the grouped image adapter's group selection callback to the gallery fragment it stores.
 */
package jalrivia.ui;

import photo.compress.ui.GroupedImageAdapter;

public final class AlbumSelectionListener implements GroupedImageAdapter.GroupSelectionListener {
    public final JalriViaGalleryFragment fragment;
    public AlbumSelectionListener(JalriViaGalleryFragment fragment) { this.fragment = fragment; }
}
