/*
 * Drives the recycle bin screen as expandable groups of PhotoGroupData, each a header row with a
 * days-left label, a three-state select box and an arrow, followed by grid cells of
 * RecycleBinPhoto. Each group keeps its own selectedPhotos set; binding reads that set to draw the
 * photo checkboxes and the header's all, part or none state. getSelectedPhotos merges and sorts
 * the sets across groups, and updateButtonsState uses that list to enable or disable the
 * activity's restore and delete buttons. Photos are loaded from the AlvaVel bin directory by uuid,
 * and rows get stable ids from their group's leftDays or the photo's uuid.
 */
package alvavel.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.mireria.callback.ActivityClickHandler;
import app.mireria.callback.ClickHandler;
import app.ui.click.ActionClickListener;
import compat.CompatUtils;
import expandable.SectionAdapter;
import app.foreground.DimensionUtils;
import expandableholder.ChildViewHolder;
import expandableholder.ExpandableViewHolder;
import expandablemodel.AdapterItemKey;
import expandablemodel.ExpandableGroup;
import ui.layout.MiscHelper;
import model.PhotoGroupData;
import app.support.RecycleBinDirs;
import app.ui.widget.DateTimeUtils;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.PartialCheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;

import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.alvavel.model.RecycleBinPhoto;
import ora.lib.alvavel.ui.activity.AlvaVelRecycleBinActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final class RecycleBinAdapter extends SectionAdapter {
    /**
     * Must be an AlvaVelRecycleBinActivity.AdapterListener, because updateButtonsState casts it to
     * reach the activity's buttons.
     */
    public OnRecycleBinSelectionListener listener;

    public final ArrayList photos = new ArrayList();
    /** The flat-position conversions of the list, under the name the photo click handler uses. */
    public final SectionAdapter.SectionList groupList = expandableList;

    public interface OnRecycleBinSelectionListener {
    }

    /**
     * Grid cell for one binned photo; the cell and its checkbox each get their own click handler,
     * both built around this holder.
     */
    public final class PhotoViewHolder extends ChildViewHolder {
        public static final int TYPE_CHILD = 0;
        public final ImageCheckBox checkBox;
        public final ImageView photoImage;
        public final RecycleBinAdapter adapter = RecycleBinAdapter.this;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            this.photoImage = (ImageView) itemView.findViewById(R.id.iv_photo);
            ImageCheckBox imageCheckBox = (ImageCheckBox) itemView.findViewById(R.id.cb_select);
            this.checkBox = imageCheckBox;
            itemView.setOnClickListener(new ClickHandler(this, 24));
            imageCheckBox.setOnClickListener(new ActivityClickHandler(this, 21));
            DateTimeUtils.postToParent(DimensionUtils.dpToPx(10.0f), imageCheckBox);
        }
    }

    /**
     * Header row of one group: the days-left text, the select box, the expand arrow and a spacer
     * above it.
     */
    public final class GroupViewHolder extends ExpandableViewHolder {
        public static final int TYPE_GROUP = 0;
        public final ImageView arrowImage;
        public final View gapView;
        public final TextView leftDaysText;
        public final PartialCheckBox selectCheckBox;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.leftDaysText = (TextView) itemView.findViewById(R.id.tv_left_days);
            this.selectCheckBox = (PartialCheckBox) itemView.findViewById(R.id.pcb_select);
            this.arrowImage = (ImageView) itemView.findViewById(R.id.iv_arrow);
            this.gapView = itemView.findViewById(R.id.v_gap);
            this.selectCheckBox.setOnClickListener(new ActionClickListener(this, 18));
            DateTimeUtils.postToParent(DimensionUtils.dpToPx(10.0f), this.selectCheckBox);
        }

        /**
         * The arrow turns to 180 degrees when expanded and to 360 degrees, which looks the same as
         * 0, when collapsed; bindGroupViewHolder sets the same angles without animation.
         */
        @Override // holders.ExpandableViewHolder
        public final void collapse() {
            this.arrowImage.animate().rotation(360.0f).start();
        }

        @Override // holders.ExpandableViewHolder
        public final void expand() {
            this.arrowImage.animate().rotation(180.0f).start();
        }
    }

    public RecycleBinAdapter() {
        super(null);
        // With stable ids on, getItemId must give each row a lasting id.
        setHasStableIds(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        AdapterItemKey itemKey = this.expandableList.getItemPosition(i);
        PhotoGroupData groupData = (PhotoGroupData) this.expandableList.getGroup(itemKey);
        // Type 2 marks a group row, anything else a photo row
        if (itemKey.type == 2) {
            return ("group://" + groupData.leftDays).hashCode();
        }
        return ("child://" + groupData.photos.get(itemKey.childIndex).uuid).hashCode();
    }

    @Override // expandable.SectionAdapter
    public final void bindChildViewHolder(ChildViewHolder childViewHolder, int i, ExpandableGroup expandableGroup, int i2) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) childViewHolder;
        PhotoGroupData groupData = (PhotoGroupData) expandableGroup;
        java.util.List arrayList = groupData.photos;
        RecycleBinPhoto recycleBinPhoto = (RecycleBinPhoto) arrayList.get(i2);
        // The file to load is named by the photo's uuid inside the AlvaVel bin directory, and the
        // checkbox shows whether the photo is in the group's set.
        Glide.with(photoViewHolder.photoImage.getContext()).load(new File(RecycleBinDirs.getAlvaVelDir(photoViewHolder.photoImage.getContext()), recycleBinPhoto.uuid)).into(photoViewHolder.photoImage);
        photoViewHolder.checkBox.setChecked(groupData.selectedPhotos.contains(recycleBinPhoto));
    }

    @Override // expandable.SectionAdapter
    public final void bindGroupViewHolder(ExpandableViewHolder expandableViewHolder, int i, ExpandableGroup expandableGroup) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) expandableViewHolder;
        PhotoGroupData groupData = (PhotoGroupData) expandableGroup;
        // The spacer is hidden only above the first group.
        groupViewHolder.gapView.setVisibility(i == 0 ? 8 : 0);
        // The angle is set straight from the expanded state, so a recycled header matches its
        // group.
        groupViewHolder.arrowImage.setRotation(isGroupExpanded(i) ? 180.0f : 360.0f);
        TextView textView = groupViewHolder.leftDaysText;
        // The label turns red once 3 or fewer days are left; for example, leftDays 3 is red and 4
        // uses the title color.
        textView.setTextColor(CompatUtils.getColor(textView.getContext(), groupData.leftDays > 3 ? R.color.text_title : R.color.th_text_red));
        groupViewHolder.leftDaysText.setText(expandableGroup.title);
        HashSet hashSet = groupData.selectedPhotos;
        boolean isEmpty = true;
        // For example, 5 of 5 selected gives state 1, 2 of 5 gives 3 and 0 of 5 gives 2.
        boolean z = hashSet.size() >= groupData.photos.size();
        PartialCheckBox partialCheckBox = groupViewHolder.selectCheckBox;
        // Check states: 1 = all selected, 3 = partly selected, 2 = none selected
        if (z) {
            partialCheckBox.setCheckState(1);
        } else {
            if (!hashSet.isEmpty()) {
                isEmpty = false;
            }
            if (isEmpty) {
                partialCheckBox.setCheckState(2);
            } else {
                partialCheckBox.setCheckState(3);
            }
        }
    }

    @Override // expandable.SectionAdapter
    public final ChildViewHolder createChildViewHolder(ViewGroup viewGroup) {
        return new PhotoViewHolder(MiscHelper.inflateView(viewGroup, R.layout.grid_item_similar_photo, viewGroup, false));
    }

    @Override // expandable.SectionAdapter
    public final ExpandableViewHolder createGroupViewHolder(ViewGroup viewGroup) {
        return new GroupViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_recycle_bin_group, viewGroup, false));
    }

    /** The selection has changed: the restore and delete buttons follow it. */
    public final void notifySelectionChanged() {
        updateButtonsState();
    }

    /** Empties every group's part of the selection, as after the groups are reloaded. */
    public final void resetGroups() {
        // Neither rebinds any row nor updates the buttons.
        Iterator it = getGroups().iterator();
        while (it.hasNext()) {
            ((PhotoGroupData) it.next()).selectedPhotos.clear();
        }
    }

    public final ArrayList getSelectedPhotos() {
        // For example, photos with delete times 20, 10, 10 and ids 7, 9, 3 come out as (10, 3),
        // (10, 9), (20, 7).
        ArrayList arrayList = new ArrayList();
        Iterator it = getGroups().iterator();
        while (it.hasNext()) {
            arrayList.addAll(((PhotoGroupData) ((ExpandableGroup) it.next())).selectedPhotos);
        }
        // Sorted by delete time, then by id
        arrayList.sort(Comparator.comparingLong(new DeleteTimeKeyExtractor()).thenComparingLong(new PhotoIdKeyExtractor()));
        return arrayList;
    }

    public final void updateButtonsState() {
        OnRecycleBinSelectionListener onRecycleBinSelectionListener = this.listener;
        if (onRecycleBinSelectionListener != null) {
            // Both buttons are enabled together exactly when any group has a selected photo;
            // without a listener nothing happens.
            ArrayList selectedPhotos = getSelectedPhotos();
            AlvaVelRecycleBinActivity alvaVelRecycleBinActivity = ((AlvaVelRecycleBinActivity.AdapterListener) onRecycleBinSelectionListener).activity;
            alvaVelRecycleBinActivity.restoreButton.setEnabled(!selectedPhotos.isEmpty());
            alvaVelRecycleBinActivity.deleteButton.setEnabled(!selectedPhotos.isEmpty());
        }
    }
}
