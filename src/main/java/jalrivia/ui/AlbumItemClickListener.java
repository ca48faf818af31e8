/*
 * Connects AlbumAdapter's album selection callback to the album list bottom sheet it stores, so
 * album picks reach that sheet.
 */
package jalrivia.ui;

import photo.compress.ui.AlbumAdapter;

public final class AlbumItemClickListener implements AlbumAdapter.AlbumSelectionListener {
    public final JalriViaGalleryFragment.AlbumListSheet sheet;
    public AlbumItemClickListener(JalriViaGalleryFragment.AlbumListSheet sheet) {
        this.sheet = sheet;
    }
}
