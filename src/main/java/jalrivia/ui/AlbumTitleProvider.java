/*
 * Supplies section titles for the gallery grid's fast scroller. It looks up the group that owns an
 * adapter position and returns that group's name.
 */
package jalrivia.ui;

import photo.compress.ui.GroupedImageAdapter;
import gallery.model.GalleryList;
import app.recycler.SectionedAdapter;

public final class AlbumTitleProvider implements sections.TitleProvider {
    public final JalriViaGalleryFragment fragment;
    public AlbumTitleProvider(JalriViaGalleryFragment fragment) { this.fragment = fragment; }

    @Override
    public final String getTitle(int i) {
        JalriViaGalleryFragment fragment1 = fragment;
        GroupedImageAdapter _adapter = fragment1.photoAdapter;
        // The flat position is first resolved to a group index. If no group is found the method
        // returns null rather than a title.
        GalleryList album = (GalleryList) _adapter.getGroup(SectionedAdapter.SectionUtils.getPosition(i, _adapter.items).group);
        if (album != null)
            return album.name;
        return null;
    }
}
