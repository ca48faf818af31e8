/*
 * Shows images grouped into sections. Each section is a GalleryList whose header carries a
 * three-state check box and whose children are image cells showing size, dimensions and a check
 * box. updateGroups diffs the new groups against the current ones and swaps them in. It then
 * rebuilds the flat allImages list and pushes the selection count to the gallery fragment through
 * the listener. Selection lives in each group's selected collection; full binds read it, and
 * payload binds with flag 1 refresh only the check boxes.
 */
package photo.compress.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.mireria.callback.ActivityClickHandler;
import app.mireria.callback.ClickHandler;
import sort.SortComparator;
import app.foreground.DimensionUtils;
import app.ui.click.CheckClickListener;
import app.recycler.SectionedAdapter;
import app.ui.widget.DateTimeUtils;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.PartialCheckBox;

import gallery.model.GalleryList;
import gallery.model.ImageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ui.layout.MiscHelper;

import ora.lib.common.ui.view.ImageCheckBox;

import phone.clean.master.battery.antivirus.ora.R;

import jalrivia.ui.AlbumSelectionListener;
import jalrivia.ui.JalriViaGalleryFragment;

public final class GroupedImageAdapter extends SectionedAdapter {
    public GroupSelectionListener listener;
    public final ArrayList allImages = new ArrayList();
    /** The same flat list of every image, as the photo viewer indexes it. */
    public final ArrayList selectedImages = allImages;
    /** The groups of the list, under the names the click handlers read them by. */
    public final List groups = items;
    public final List sections = items;
    public final List mDuplicateGroups = items;

    public interface GroupSelectionListener {
    }

    /**
     * Compares flattened rows for DiffUtil, turning each flat index into a group and child through
     * SectionUtils so headers and images are checked differently.
     */
    public static final class ItemDiffCallback extends DiffUtil.Callback {
        public final ArrayList oldItems;
        public final ArrayList newItems;

        /**
         * The copies are shallow: the lists are new, but the group objects in them are shared with
         * the caller's lists.
         */
        public ItemDiffCallback(List old, ArrayList update) {
            oldItems = new ArrayList(old);
            newItems = new ArrayList(update);
        }

        @Override
        public final boolean areContentsTheSame(int oldPosition, int newPosition) {
            int oldType = SectionedAdapter.SectionUtils.getItemType(oldPosition, oldItems);
            int newType = SectionedAdapter.SectionUtils.getItemType(newPosition, newItems);
            // A header row never matches an image row.
            if (oldType != newType) return false;
            SectionedAdapter.Position oldPos = SectionedAdapter.SectionUtils.getPosition(oldPosition, oldItems);
            SectionedAdapter.Position newPos = SectionedAdapter.SectionUtils.getPosition(newPosition, newItems);
            GalleryList oldGroup = (GalleryList) oldItems.get(oldPos.group);
            GalleryList newGroup = (GalleryList) newItems.get(newPos.group);
            // Type 1 is handled as a header row. Its contents match when both groups are fully
            // selected or both are not; for example, 5 of 5 against 4 of 5 differ.
            if (oldType == 1) {
                return oldGroup.selected.size() < oldGroup.items.size() == newGroup.selected.size() < newGroup.items.size();
            }
            ImageModel oldImage = oldGroup.getItem(oldPos.child);
            ImageModel newImage = newGroup.getItem(newPos.child);
            // An image row is unchanged only if path, size, width, height and its membership in
            // its group's selection all match.
            return Objects.equals(oldImage.path, newImage.path) && oldImage.size == newImage.size
                    && oldImage.width == newImage.width && oldImage.height == newImage.height
                    && oldGroup.selected.contains(oldImage) == newGroup.selected.contains(newImage);
        }

        @Override
        public final boolean areItemsTheSame(int oldPosition, int newPosition) {
            int oldType = SectionedAdapter.SectionUtils.getItemType(oldPosition, oldItems);
            int newType = SectionedAdapter.SectionUtils.getItemType(newPosition, newItems);
            if (oldType != newType) return false;
            SectionedAdapter.Position oldPos = SectionedAdapter.SectionUtils.getPosition(oldPosition, oldItems);
            SectionedAdapter.Position newPos = SectionedAdapter.SectionUtils.getPosition(newPosition, newItems);
            GalleryList oldGroup = (GalleryList) oldItems.get(oldPos.group);
            GalleryList newGroup = (GalleryList) newItems.get(newPos.group);
            // Header rows are the same item when their group names match; image rows are the same
            // when their ids match.
            if (oldType == 1) {
                return Objects.equals(oldGroup.name, newGroup.name);
            }
            ImageModel oldImage = oldGroup.getItem(oldPos.child);
            ImageModel newImage = newGroup.getItem(newPos.child);
            return oldImage.id == newImage.id;
        }

        @Override
        public final int getNewListSize() {
            // Counts every flattened row, headers and images alike, through SectionUtils.
            return SectionedAdapter.SectionUtils.countItems(newItems);
        }

        @Override
        public final int getOldListSize() {
            return SectionedAdapter.SectionUtils.countItems(oldItems);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createGroupViewHolder(ViewGroup parent) {
        View view = MiscHelper.inflateView(parent, R.layout.list_item_photo_compress_group, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public final RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent) {
        View view = MiscHelper.inflateView(parent, R.layout.grid_item_photo_compress_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public final void bindGroupViewHolder(RecyclerView.ViewHolder viewHolder, int groupPosition) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        GalleryList galleryList = (GalleryList) getGroup(groupPosition);
        holder.titleView.setText(galleryList.name);
        // Check state 1 when every image is selected, 3 when only some are, and 2 when none are.
        if (galleryList.isAllSelected()) {
            holder.checkBox.setCheckState(1);
        } else if (!galleryList.selected.isEmpty()) {
            holder.checkBox.setCheckState(3);
        } else {
            holder.checkBox.setCheckState(2);
        }
    }

    @Override
    public final void bindGroupViewHolderWithPayloads(int groupPosition, int childPosition, RecyclerView.ViewHolder viewHolder, List payloads) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        // An empty payload list means a full rebind. Otherwise Integer payloads are OR-ed into
        // flags, and payloads of other types are ignored.
        if (payloads.isEmpty()) {
            bindGroupViewHolder(holder, groupPosition);
            return;
        }
        GalleryList group = (GalleryList) getGroup(groupPosition);
        int flags = 0;
        for (Object p : payloads) {
            if (p instanceof Integer) {
                flags |= (Integer) p;
            }
        }
        // Only flag 1 is acted on; it refreshes just the check box, using the same three-state
        // rule as the full bind.
        if ((flags & 1) != 0) {
            if (group.isAllSelected()) {
                holder.checkBox.setCheckState(1);
            } else if (!group.selected.isEmpty()) {
                holder.checkBox.setCheckState(3);
            } else {
                holder.checkBox.setCheckState(2);
            }
        }
    }

    @Override
    public final void bindChildViewHolder(RecyclerView.ViewHolder viewHolder, int groupPosition, int childPosition) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        GalleryList group = (GalleryList) getGroup(groupPosition);
        ImageModel image = group.getItem(childPosition);
        Glide.with(holder.imageView.getContext()).load(image.path).into(holder.imageView);
        holder.sizeView.setText(DateTimeUtils.formatFileSize(1, image.size));
        // Locale.US keeps the digits in ASCII; for example, a 1920 by 1080 image shows "1920 ×
        // 1080".
        holder.dimensionView.setText(String.format(Locale.US, "%d \u00d7 %d", image.width, image.height));
        holder.checkBox.setChecked(group.selected.contains(image));
    }

    @Override
    public final void bindChildViewHolderWithPayloads(RecyclerView.ViewHolder viewHolder, int groupPosition, int childPosition, int groupSpanSize, List payloads) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        if (payloads.isEmpty()) {
            bindChildViewHolder(holder, groupPosition, childPosition);
            return;
        }
        GalleryList group = (GalleryList) getGroup(groupPosition);
        ImageModel image = group.getItem(childPosition);
        // A missing image at this position skips the refresh.
        if (image == null) return;
        int flags = 0;
        for (Object p : payloads) {
            if (p instanceof Integer) {
                flags |= (Integer) p;
            }
        }
        // Flag 1 refreshes only the check box and leaves the thumbnail, size and dimension text as
        // they are.
        if ((flags & 1) != 0) {
            holder.checkBox.setChecked(group.selected.contains(image));
        }
    }

    /**
     * Concatenates each group's selected images in group order, then sorts the whole list with
     * SortComparator(16).
     */
    public final ArrayList getAllSelectedImages() {
        ArrayList result = new ArrayList();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            GalleryList galleryList = (GalleryList) getGroup(i);
            result.addAll(galleryList.selected);
        }
        result.sort(new SortComparator(16));
        return result;
    }

    /** The same steps under the names the click handlers call them by. */
    public final ArrayList getSelectedItems() {
        return getAllSelectedImages();
    }

    public final Object getSection(int index) {
        return getGroup(index);
    }

    public final void setPhotos(ArrayList groups) {
        updateGroups(groups);
    }

    public final void notifySelectionChanged() {
        updateCheckAllState();
    }

    public final void onSelectionChanged() {
        updateCheckAllState();
    }

    public final void updateGroups(ArrayList groups) {
        // The diff must be computed before setGroups replaces items, because ItemDiffCallback
        // takes the current items as the old list.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ItemDiffCallback(items, groups));
        setGroups(groups);
        diff.dispatchUpdatesTo(this);

        // allImages is rebuilt from every group's items, so its size is the total image count that
        // the select-all check compares against.
        allImages.clear();
        for (Object item: groups) {
            allImages.addAll(((GalleryList)item).items);
        }

        updateCheckAllState();
    }

    public final void updateCheckAllState() {
        // Does nothing until a listener is set. The listener must be a jalrivia
        // AlbumSelectionListener, whose fragment field gives the views to update.
        if (listener != null) {
            ArrayList items = getAllSelectedImages();
            AlbumSelectionListener listener = (AlbumSelectionListener) this.listener;
            int startPosition = JalriViaGalleryFragment.DEFAULT_VALUE;
            JalriViaGalleryFragment fragment = listener.fragment;
            int selectedCount = items.size();
            // Select-all is checked only when at least one image is selected and every image of
            // the fragment's photo adapter is selected, so 0 of 0 stays unchecked.
            fragment.selectAllCheckBox.setChecked(selectedCount > 0 && selectedCount == fragment.photoAdapter.allImages.size());
            if (items.isEmpty()) {
                fragment.nextButton.setText(R.string.th_continue);
            } else {
                // For example, three selected images append " (3)" to the continue label. With
                // none selected, the plain label shows and the button is disabled.
                String text = fragment.getString(R.string.th_continue) + String.format(Locale.US, " (%d)", selectedCount);
                fragment.nextButton.setText(text);
            }
            fragment.nextButton.setEnabled(!items.isEmpty());
        }
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageCheckBox checkBox;
        public final TextView sizeView;
        public final TextView dimensionView;
        public static final int viewType = 0;
        /**
         * The outer adapter, held so the click handlers built from this holder can reach it.
         */
        public final GroupedImageAdapter adapter = GroupedImageAdapter.this;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            checkBox = (ImageCheckBox) itemView.findViewById(R.id.cb_select);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            dimensionView = (TextView) itemView.findViewById(R.id.tv_dimension);
            // Taps on the whole cell and taps on the check box get separate handlers, both given
            // this holder.
            this.itemView.setOnClickListener(new ActivityClickHandler(this, 8));
            checkBox.setOnClickListener(new CheckClickListener(this, 6));
            // Passes 10 dp, converted to pixels, and the check box to DateTimeUtils.postToParent.
            DateTimeUtils.postToParent(DimensionUtils.dpToPx(10.0f), checkBox);
        }
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final PartialCheckBox checkBox;
        public static final int viewType = 0;
        public final GroupedImageAdapter adapter = GroupedImageAdapter.this;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            checkBox = (PartialCheckBox) itemView.findViewById(R.id.pcb_select);
            // Clicks on the header check box go to a ClickHandler given this holder.
            checkBox.setOnClickListener(new ClickHandler(this, 12));
            DateTimeUtils.postToParent(DimensionUtils.dpToPx(10.0f), checkBox);
        }
    }
}
