/*
 * Dispatches a check-box click on type and casts holder to the view holder of that list. Each
 * branch then changes the selection set of the row's group and asks the adapter to redraw. Both
 * branches read the row's position at click time and ignore the click when it is below 0.
 */
package app.ui.click;

import android.view.View;

import app.recycler.SectionedAdapter;
import gallery.model.GalleryList;
import gallery.model.ImageModel;
import groups.RecycleBinGroup;
import photo.compress.ui.GroupedImageAdapter;
import screenshot.list.RecycleBinAdapter;

/**
 * Click on a list row's check box; type tells which list.
 * Type 6: a photo of the photo-compress gallery is selected or unselected.
 * Type 16: a day group of the screenshot recycle bin is selected or unselected as a whole.
 */
public final class CheckClickListener implements View.OnClickListener {
    /** Payload asking a row to rebind only its selection state. */
    private static final int PAYLOAD_SELECTION = 1;

    public final Object holder;
    public final int type;

    public CheckClickListener(Object holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 6: {
                GroupedImageAdapter.ImageViewHolder imageHolder = (GroupedImageAdapter.ImageViewHolder) holder;
                // Read at click time because the holder may since have been bound to another row;
                // -1 means it has no position now.
                int adapterPosition = imageHolder.getBindingAdapterPosition();
                if (adapterPosition < 0) {
                    return;
                }
                GroupedImageAdapter adapter = imageHolder.adapter;
                // Splits the flat list position into a group index and a child index inside that
                // group.
                SectionedAdapter.Position position = SectionedAdapter.SectionUtils.getPosition(adapterPosition, adapter.items);
                GalleryList group = (GalleryList) adapter.getGroup(position.group);
                ImageModel image = group == null ? null : group.getItem(position.child);
                if (image == null) {
                    return;
                }
                // remove returns false when the photo was not selected, so one call both unselects
                // and, failing that, selects.
                if (!group.selected.remove(image)) {
                    group.selected.add(image);
                }
                // Example: with the group row at 10, the photo with child index 2 sits at 13, and
                // 13 − 2 − 1 gives 10 for the group row redrawn below.
                adapter.notifyItemChanged(adapterPosition, PAYLOAD_SELECTION);
                // The group row sits just above its first photo and shows the group's state.
                adapter.notifyItemChanged(adapterPosition - position.child - 1, PAYLOAD_SELECTION);
                // Keeps the select-all control in line with the new selection.
                adapter.updateCheckAllState();
                return;
            }
            case 16: {
                RecycleBinAdapter.RecycleBinGroupViewHolder groupHolder = (RecycleBinAdapter.RecycleBinGroupViewHolder) holder;
                int adapterPosition = groupHolder.getBindingAdapterPosition();
                if (adapterPosition < 0) {
                    return;
                }
                RecycleBinAdapter adapter = groupHolder.adapter;
                // The group is found through the row's item key, not through the position
                // directly.
                RecycleBinGroup group = (RecycleBinGroup) adapter.expandableList.getGroupForKey(adapter.expandableList.getItemKey(adapterPosition));
                // When every screenshot is selected, a tap clears them all; otherwise the missing
                // ones are added, so a partly selected group becomes fully selected.
                if (group.selectedScreenshots.size() >= group.screenshots.size()) {
                    group.selectedScreenshots.clear();
                } else {
                    group.selectedScreenshots.addAll(group.screenshots);
                }
                // Redraws every row, since the selection of many items changed at once.
                adapter.notifyDataSetChanged();
                adapter.updateActionButtons();
                return;
            }
            default:
        }
    }
}
