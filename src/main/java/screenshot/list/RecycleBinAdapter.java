/*
 * Shows recycle-bin screenshots in collapsible groups. Each RecycleBinGroup owns a screenshots
 * list and a selectedScreenshots set, and those sets are the only selection state. Binding reads
 * the sets to set each cell's check box and each header's three-state box.
 * getSortedSelectedScreenshots merges them across groups, and updateActionButtons enables restore
 * and delete only while that merge is non-empty. Row ids are hashes of a group's daysLeft or a
 * child's displayName, which stable ids need to be distinct and unchanging.
 */
package screenshot.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.foreground.DimensionUtils;
import app.interstitial.ClickDispatcher;
import app.support.RecycleBinDirs;
import app.ui.click.CheckClickListener;
import app.ui.click.SwitchClickListener;
import app.ui.widget.DateTimeUtils;

import com.welvelix.common.ui.view.PartialCheckBox;

import expandable.SectionAdapter;
import expandablemodel.AdapterItemKey;
import expandablemodel.ExpandableGroup;
import expandableholder.ChildViewHolder;
import expandableholder.ExpandableViewHolder;

import groups.RecycleBinGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;

import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.calvovia.model.RecycleBinScreenshot;
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity.NoOpAdapterListener;

import phone.clean.master.battery.antivirus.ora.R;

import ui.layout.MiscHelper;

public final class RecycleBinAdapter extends SectionAdapter {
    /**
     * Read only by updateActionButtons, which casts it to NoOpAdapterListener to reach the
     * activity; while it is null, button states are left alone.
     */
    public RecycleBinSelectionListener listener;
    public final ArrayList selectedItems = new ArrayList();
    /** Every screenshot of the groups, in group order, as the photo viewer indexes them. */
    public final ArrayList<RecycleBinScreenshot> items = new ArrayList<>();

    /**
     * One screenshot cell. Clicks on the whole cell and on its check box go to two separate
     * listeners, each given this holder.
     */
    public final class RecycleBinItemViewHolder extends ChildViewHolder {
        public final ImageCheckBox checkBox;
        public final ImageView thumbnail;

        public RecycleBinItemViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.iv_screenshot);
            ImageCheckBox imageCheckBox = (ImageCheckBox) view.findViewById(R.id.cb_select);
            this.checkBox = imageCheckBox;
            view.setOnClickListener(new SwitchClickListener(this, 14));
            imageCheckBox.setOnClickListener(new ClickDispatcher(this, 17));
            DateTimeUtils.postToParent(DimensionUtils.dpToPx(10.0f), imageCheckBox);
        }
    }

    /**
     * Stable ids are turned on here, so getItemId must return the same id for a row across data
     * changes.
     */
    public RecycleBinAdapter() {
        super(null);
        setHasStableIds(true);
    }

    @Override
    public final void bindChildViewHolder(ChildViewHolder expandableChildViewHolder, int flatPosition, ExpandableGroup expandableGroup, int childIndex) {
        RecycleBinItemViewHolder recycleBinItemViewHolder = (RecycleBinItemViewHolder) expandableChildViewHolder;
        RecycleBinGroup recycleBinGroup = (RecycleBinGroup) expandableGroup;
        // childIndex counts within the group's own screenshots list, not the flat adapter
        // position.
        RecycleBinScreenshot recycleBinScreenshot = (RecycleBinScreenshot) recycleBinGroup.screenshots.get(childIndex);
        // Glide loads a File named displayName inside the recycle-bin screenshots directory, so
        // the image appears only while a file with that name exists there.
        com.bumptech.glide.Glide.with(recycleBinItemViewHolder.thumbnail.getContext()).load(new File(RecycleBinDirs.getScreenshotsDir(recycleBinItemViewHolder.thumbnail.getContext()), recycleBinScreenshot.displayName)).into(recycleBinItemViewHolder.thumbnail);
        // The checked state comes only from the group's set, so a recycled cell never keeps a
        // stale check from an earlier row.
        recycleBinItemViewHolder.checkBox.setChecked(recycleBinGroup.selectedScreenshots.contains(recycleBinScreenshot));
    }

    @Override
    public final void bindGroupViewHolder(ExpandableViewHolder expandableViewHolder, int flatPosition, ExpandableGroup expandableGroup) {
        RecycleBinGroupViewHolder recycleBinGroupViewHolder = (RecycleBinGroupViewHolder) expandableViewHolder;
        RecycleBinGroup recycleBinGroup = (RecycleBinGroup) expandableGroup;
        // The gap view is hidden (GONE) for the header at adapter position 0 and visible for every
        // later header.
        recycleBinGroupViewHolder.gapView.setVisibility(flatPosition == 0 ? 8 : 0);
        // 180 degrees while expanded and 360 while collapsed; onExpand and onCollapse animate to
        // the same angles, so a rebind matches the animated end state.
        recycleBinGroupViewHolder.arrowView.setRotation(isGroupExpanded(expandableGroup) ? 180.0f : 360.0f);
        TextView textView = recycleBinGroupViewHolder.daysLeftText;
        Context context = textView.getContext();
        int daysLeft = recycleBinGroup.daysLeft;
        // Three or fewer days left turns the label red; e.g. daysLeft 3 is red, 4 uses the title
        // colour.
        textView.setTextColor(compat.CompatUtils.getColor(context, daysLeft <= 3 ? R.color.th_text_red : R.color.text_title));
        textView.setText(expandableGroup.title);
        HashSet hashSet = recycleBinGroup.selectedScreenshots;
        // Uses >= instead of ==, so a group with no screenshots and no selection (0 >= 0) counts
        // as fully selected.
        boolean allSelected = hashSet.size() >= recycleBinGroup.screenshots.size();
        PartialCheckBox partialCheckBox = recycleBinGroupViewHolder.checkBox;
        // State 1 for all selected, 3 for some and 2 for none; e.g. 2 of 5 selected gives state 3.
        if (allSelected) {
            partialCheckBox.setCheckState(1);
        } else if (!hashSet.isEmpty()) {
            partialCheckBox.setCheckState(3);
        } else {
            partialCheckBox.setCheckState(2);
        }
    }

    @Override
    public final ChildViewHolder createChildViewHolder(ViewGroup viewGroup) {
        return new RecycleBinItemViewHolder(MiscHelper.inflateView(viewGroup, R.layout.grid_item_screenshot_image, viewGroup, false));
    }

    @Override
    public final ExpandableViewHolder createGroupViewHolder(ViewGroup viewGroup) {
        return new RecycleBinGroupViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_recycle_bin_group, viewGroup, false));
    }

    @Override
    public final long getItemId(int position) {
        // The flat position is resolved to a key and its group; key type 2 marks a group row, and
        // any other type is a child row found by childIndex.
        AdapterItemKey itemKey = this.expandableList.getItemKey(position);
        RecycleBinGroup recycleBinGroup = (RecycleBinGroup) this.expandableList.getGroupForKey(itemKey);
        if (itemKey.type == 2) {
            // Group ids depend only on daysLeft, so no two groups may share a daysLeft value if
            // their ids are to stay distinct; the int hash is widened to long.
            return ("group://" + recycleBinGroup.daysLeft).hashCode();
        }
        // Child ids depend only on displayName, so names must be unique across all groups.
        return ("child://" + ((RecycleBinScreenshot) recycleBinGroup.screenshots.get(itemKey.childIndex)).displayName).hashCode();
    }

    /**
     * Builds a fresh list on every call, so callers may change it without touching the groups'
     * sets. Each group's set is appended in group order and the combined list is then sorted.
     */
    public final ArrayList getSortedSelectedScreenshots() {
        ArrayList arrayList = new ArrayList();
        Iterator it = getGroups().iterator();
        while (it.hasNext()) {
            arrayList.addAll(((RecycleBinGroup) it.next()).selectedScreenshots);
        }
        // Ascending by deletedTime, ties broken by ascending id; e.g. (time 5, id 9), (3, 7), (3,
        // 2) come out as (3, 2), (3, 7), (5, 9).
        arrayList.sort(Comparator.comparingLong(new DeleteTimeExtractor()).thenComparingLong(new ScreenshotIdExtractor()));
        return arrayList;
    }

    /** The same selection, under the name the restore and delete buttons read. */
    public final ArrayList getSelectedItems() {
        return getSortedSelectedScreenshots();
    }

    /** Empties every group's part of the selection. */
    public final void clearSelection() {
        // Only the sets are cleared. Nothing is rebound and the buttons are not updated here, so
        // the visible checks and buttons keep their old state until the list is refreshed and
        // updateActionButtons runs.
        Iterator it = getGroups().iterator();
        while (it.hasNext()) {
            ((RecycleBinGroup) it.next()).selectedScreenshots.clear();
        }
    }

    public final void updateActionButtons() {
        RecycleBinSelectionListener recycleBinSelectionListener = this.listener;
        if (recycleBinSelectionListener != null) {
            // Both buttons follow one test: enabled when at least one screenshot in any group is
            // selected.
            boolean isEmpty = getSortedSelectedScreenshots().isEmpty();
            ScreenshotRecycleBinActivity screenshotRecycleBinActivity = ((NoOpAdapterListener) recycleBinSelectionListener).activity;
            screenshotRecycleBinActivity.restoreButton.setEnabled(!isEmpty);
            screenshotRecycleBinActivity.deleteButton.setEnabled(!isEmpty);
        }
    }

    /**
     * Has no methods; updateActionButtons casts it to a concrete listener class to reach the
     * activity's buttons.
     */
    public interface RecycleBinSelectionListener {
    }

    /**
     * Header row of one group, holding the days-left label, the arrow, the gap above it and a
     * three-state check box with its own click listener.
     */
    public final class RecycleBinGroupViewHolder extends ExpandableViewHolder {
        public final ImageView arrowView;
        public final PartialCheckBox checkBox;
        public final TextView daysLeftText;
        public final View gapView;
        /**
         * Same object as the enclosing adapter instance, exposed as a field.
         */
        public final RecycleBinAdapter adapter = RecycleBinAdapter.this;

        public RecycleBinGroupViewHolder(View view) {
            super(view);
            this.daysLeftText = (TextView) view.findViewById(R.id.tv_left_days);
            PartialCheckBox partialCheckBox = (PartialCheckBox) view.findViewById(R.id.pcb_select);
            this.checkBox = partialCheckBox;
            this.arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
            this.gapView = view.findViewById(R.id.v_gap);
            partialCheckBox.setOnClickListener(new CheckClickListener(this, 16));
            DateTimeUtils.postToParent(DimensionUtils.dpToPx(10.0f), partialCheckBox);
        }

        /**
         * Animates to 360 degrees, the same angle bindGroupViewHolder sets for a collapsed group.
         */
        @Override
        public final void onCollapse() {
            this.arrowView.animate().rotation(360.0f).start();
        }

        @Override
        public final void onExpand() {
            this.arrowView.animate().rotation(180.0f).start();
        }
    }
}
