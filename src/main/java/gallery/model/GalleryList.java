/*
 * Titled section for a sectioned adapter, holding items in display order plus a set of selected
 * ones. name repeats title, and selectedItems is the same set as selected, so changes through
 * either show in both.
 */
package gallery.model;

import java.util.ArrayList;
import java.util.HashSet;

import app.recycler.SectionedAdapter;

public final class GalleryList<T> implements SectionedAdapter.Section {
    public final String title;
    /** The title, as the album list reads it. */
    public final String name;
    public final ArrayList<T> items = new ArrayList<>();
    public final HashSet<T> selected = new HashSet<>();
    /** The same selection, as the image click handler reads it. */
    public final HashSet<T> selectedItems = selected;

    public GalleryList(String title) {
        this.title = title;
        this.name = title;
    }

    public final boolean isAllSelected() {
        // Compares counts only, so an empty list counts as all selected.
        return this.selected.size() >= this.items.size();
    }

    public final ImageModel getItem(int i) {
        if (i >= 0) {
            ArrayList arrayList = this.items;
            if (i < arrayList.size()) {
                // Out-of-range positions return null instead of throwing; the cast requires the
                // items to be ImageModel.
                return (ImageModel) arrayList.get(i);
            }
        }
        return null;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
