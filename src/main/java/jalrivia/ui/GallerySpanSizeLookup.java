/*
 * Gives each gallery grid position its column span. It reads the adapter and layout manager back
 * from the fragment on every call.
 */
package jalrivia.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import photo.compress.ui.GroupedImageAdapter;
import app.recycler.SectionedAdapter;

public final class GallerySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final JalriViaGalleryFragment fragment;
    public GallerySpanSizeLookup(JalriViaGalleryFragment fragment) { this.fragment = fragment; }

    @Override
    public final int getSpanSize(int position) {
        JalriViaGalleryFragment fragment1 = fragment;
        GroupedImageAdapter _adapter = fragment1.photoAdapter;
        // Group headers take the whole row, photos a single cell
        if(SectionedAdapter.SectionUtils.getItemType(position, _adapter.items) == 1)
            return fragment1.layoutManager.getSpanCount();
        else
            return 1;
    }
}
