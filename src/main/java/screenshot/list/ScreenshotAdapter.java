/*
 * Shows screenshots in a sectioned grid below a header that displays a size. Each ScreenshotGroup
 * owns its screenshots and a selectedScreenshots set, and those sets are the selection state.
 * Binding reads the sets for each cell's check box and each group's three-state box, and
 * getSelectedScreenshots merges and sorts them. updateSelectionUi then pushes that result to the
 * main activity: the select-all box, the clean button's text and its enabled state. Stable ids
 * come from a group's title or a screenshot's id.
 */
package screenshot.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.foreground.DimensionUtils;
import app.foreground.StringUtils;
import app.interstitial.ClickDispatcher;
import app.mireria.callback.ClickHandler;
import app.recycler.HeaderSectionAdapter;
import app.recycler.SectionedAdapter;
import comparators.ScreenshotComparator;
import app.ui.click.ActionClickListener;
import app.ui.util.DisplayHelper;
import app.ui.widget.DateTimeUtils;

import com.welvelix.common.ui.view.PartialCheckBox;

import screenshotmodel.ScreenshotGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.calvovia.model.Screenshot;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity.ScreenshotDeleteCallback;

import phone.clean.master.battery.antivirus.ora.R;

import ui.layout.MiscHelper;

public final class ScreenshotAdapter extends HeaderSectionAdapter<Object, RecyclerView.ViewHolder, ScreenshotGroup, RecyclerView.ViewHolder, RecyclerView.ViewHolder> {
    /**
     * Read only by updateSelectionUi, which casts it to ScreenshotDeleteCallback; while it is
     * null, selection changes update nothing on screen.
     */
    public ScreenshotItemListener listener;
    /**
     * updateSelectionUi compares the selection count with this list's size to decide the
     * select-all box, so it must hold every screenshot that can be selected.
     */
    public final ArrayList allScreenshots = new ArrayList();
    /** The same flat list of every screenshot, as the screen and the photo viewer read it. */
    public final ArrayList<Screenshot> screenshots = allScreenshots;

    public static final class ScreenshotViewHolder extends RecyclerView.ViewHolder {
        /** The view type of a screenshot row. */
        public static final int TYPE_ITEM = 2;
        public final ImageCheckBox checkBox;
        public final ImageView thumbnail;
        public final ScreenshotAdapter adapter;
        /** The same adapter, under the name the item click handler reads. */
        public final ScreenshotAdapter this$0;

        /**
         * This holder is a static class, so the adapter is passed in explicitly instead of being
         * reached through an enclosing instance.
         */
        public ScreenshotViewHolder(ScreenshotAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            this.this$0 = adapter;
            this.thumbnail = (ImageView) view.findViewById(R.id.iv_screenshot);
            ImageCheckBox imageCheckBox = (ImageCheckBox) view.findViewById(R.id.cb_select);
            this.checkBox = imageCheckBox;
            view.setOnClickListener(new ActionClickListener(this, 13));
            imageCheckBox.setOnClickListener(new ClickHandler(this, 17));
            DateTimeUtils.postToParent(DimensionUtils.dpToPx(10.0f), imageCheckBox);
        }
    }

    public ScreenshotAdapter() {
        // Stable ids are on, so getItemId must keep returning the same id for the same row.
        setHasStableIds(true);
    }

    @Override
    public final void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        ScreenshotViewHolder screenshotViewHolder = (ScreenshotViewHolder) holder;
        ScreenshotGroup screenshotGroup = (ScreenshotGroup) getGroup(groupPosition);
        // childPosition counts within this group and is read through getScreenshot, not from the
        // flat list.
        Screenshot screenshot = screenshotGroup.getScreenshot(childPosition);
        // Glide loads the image straight from the screenshot's stored path.
        com.bumptech.glide.Glide.with(screenshotViewHolder.thumbnail.getContext()).load(screenshot.path).into(screenshotViewHolder.thumbnail);
        // The checked state comes from the group's set, so recycled cells pick up the right state.
        screenshotViewHolder.checkBox.setChecked(screenshotGroup.selectedScreenshots.contains(screenshot));
    }

    @Override
    public final RecyclerView.ViewHolder createChildViewHolder(ViewGroup viewGroup) {
        return new ScreenshotViewHolder(this, MiscHelper.inflateView(viewGroup, R.layout.grid_item_screenshot_image, viewGroup, false));
    }

    @Override
    public final long getItemId(int position) {
        // Every row of view type 3 shares this one fixed id.
        if (getItemViewType(position) == 3) {
            return -2137403731;
        }
        // One row is subtracted when hasHeader() is true before the position is split into group
        // and child; e.g. with a header, position 5 is looked up as 4.
        SectionedAdapter.Position sectionPosition = SectionedAdapter.SectionUtils.getPosition(position - (hasHeader() ? 1 : 0), this.items);
        ScreenshotGroup screenshotGroup = (ScreenshotGroup) getGroup(sectionPosition.group);
        int child = sectionPosition.child;
        // A negative child index marks the group's own row, whose id hashes the title; child rows
        // hash the screenshot id, so titles must differ between groups and ids between
        // screenshots.
        return child < 0 ? ("group://" + screenshotGroup.title).hashCode() : ("child://" + screenshotGroup.getScreenshot(child).id).hashCode();
    }

    @Override
    public final void bindHeaderViewHolder(RecyclerView.ViewHolder holder, Object item) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        // The header item must be a Long. formatFileSize returns a pair: the first part goes to
        // sizeText and the second to sizeUnitText.
        androidx.core.util.Pair<String, String> formattedSize = DisplayHelper.formatFileSize((Long) item);
        headerViewHolder.sizeText.setText((CharSequence) formattedSize.first);
        headerViewHolder.sizeUnitText.setText((CharSequence) formattedSize.second);
    }

    @Override
    public final RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        return new HeaderViewHolder(MiscHelper.inflateView(viewGroup, R.layout.view_screenshot_items_header, viewGroup, false));
    }

    @Override
    public final void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        ScreenshotGroup screenshotGroup = (ScreenshotGroup) getGroup(groupPosition);
        groupViewHolder.titleText.setText(screenshotGroup.title);
        HashSet hashSet = screenshotGroup.selectedScreenshots;
        // Uses >=, so a group whose set is at least as large as its list, including an empty
        // group, counts as fully selected.
        boolean allSelected = hashSet.size() >= screenshotGroup.screenshots.size();
        PartialCheckBox partialCheckBox = groupViewHolder.checkBox;
        // State 1 for all selected, 3 for some and 2 for none, the same mapping the recycle-bin
        // groups use.
        if (allSelected) {
            partialCheckBox.setCheckState(1);
        } else if (!hashSet.isEmpty()) {
            partialCheckBox.setCheckState(3);
        } else {
            partialCheckBox.setCheckState(2);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createGroupViewHolder(ViewGroup viewGroup) {
        return new GroupViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_screenshot_group, viewGroup, false));
    }

    /**
     * Builds a new list on every call. It reads groups by index from 0 up to items.size() - 1 and
     * appends each group's selected set before sorting.
     */
    public final ArrayList getSelectedScreenshots() {
        ArrayList arrayList = new ArrayList();
        int size = this.items.size();
        for (int groupIndex = 0; groupIndex < size; groupIndex++) {
            arrayList.addAll(((ScreenshotGroup) getGroup(groupIndex)).selectedScreenshots);
        }
        // Sorted as the list shows them: newest first.
        arrayList.sort(new ScreenshotComparator(18));
        return arrayList;
    }

    /** The same selection, under the name the clean button reads. */
    public final ArrayList getSelectedItems() {
        return getSelectedScreenshots();
    }

    /** The same refresh, under the names the click handlers call. */
    public final void onSelectionChanged() {
        updateSelectionUi();
    }

    public final void updateSelection() {
        updateSelectionUi();
    }

    public final void refreshSelection() {
        updateSelectionUi();
    }

    /**
     * Does nothing while listener is null. Otherwise it recomputes the whole selection and
     * rewrites three controls on ScreenshotMainActivity.
     */
    public final void updateSelectionUi() {
        ScreenshotItemListener screenshotItemListener = this.listener;
        if (screenshotItemListener != null) {
            ArrayList selectedScreenshots = getSelectedScreenshots();
            ScreenshotDeleteCallback screenshotDeleteCallback = (ScreenshotDeleteCallback) screenshotItemListener;
            int size = selectedScreenshots.size();
            ScreenshotMainActivity screenshotMainActivity = screenshotDeleteCallback.activity;
            // Checked only when something is selected and the count equals the full list size;
            // e.g. 0 of 0 stays unchecked, 12 of 12 is checked, 11 of 12 is not.
            screenshotMainActivity.selectAllCheckBox.setChecked(size > 0 && size == screenshotMainActivity.adapter.allScreenshots.size());
            // Sizes are summed into a long, so large totals do not overflow an int.
            long totalSize = 0;
            Iterator it = selectedScreenshots.iterator();
            while (it.hasNext()) {
                totalSize += ((Screenshot) it.next()).size;
            }
            // With no selection the button shows the plain clean text. Otherwise it shows the
            // formatted total size and the count; e.g. three selected screenshots show their
            // summed size and 3.
            if (selectedScreenshots.isEmpty()) {
                screenshotMainActivity.cleanButton.setText(R.string.clean);
            } else {
                screenshotMainActivity.cleanButton.setText(screenshotMainActivity.getString(R.string.btn_clean_size_and_count, StringUtils.formatSize(1, totalSize), Integer.valueOf(size)));
            }
            // Disabled exactly when the selection is empty, matching the text chosen above.
            screenshotMainActivity.cleanButton.setEnabled(!selectedScreenshots.isEmpty());
        }
    }

    /**
     * Holds the two text views that bindHeaderViewHolder fills with the size number and its unit.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView sizeText;
        public final TextView sizeUnitText;

        public HeaderViewHolder(View view) {
            super(view);
            this.sizeText = (TextView) view.findViewById(R.id.tv_size);
            this.sizeUnitText = (TextView) view.findViewById(R.id.tv_size_unit);
        }
    }

    /**
     * Has no methods; updateSelectionUi casts it to ScreenshotDeleteCallback to reach the
     * activity.
     */
    public interface ScreenshotItemListener {
    }

    /**
     * Group row with its title and three-state box. Unlike the cell holder it is an inner class,
     * tied to the adapter instance that creates it.
     */
    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final PartialCheckBox checkBox;
        public final TextView titleText;

        public GroupViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.tv_title);
            PartialCheckBox partialCheckBox = (PartialCheckBox) view.findViewById(R.id.pcb_select);
            this.checkBox = partialCheckBox;
            partialCheckBox.setOnClickListener(new ClickDispatcher(this, 16));
            DateTimeUtils.postToParent(DimensionUtils.dpToPx(10.0f), partialCheckBox);
        }
    }
}
