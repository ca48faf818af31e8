/*
 * Shows junk media files as an expandable list of group header rows and file rows, lets the user
 * select single files or whole groups, and keeps a running byte total of the selection. Each
 * JunkGroup owns its own selectedFiles set, and header check states, row check marks and
 * getSelectedFiles all read from those sets. Every handler that changes a selection also adjusts
 * totalSize and, when a listener is set, passes the new total on. Tapping a file row either hands
 * the whole group to the image viewer or opens the file as a video, depending on mode.
 */
package adapters;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.foreground.StringUtils;
import app.foreground.TempStore;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import expandable.ExpandableAdapter;
import fileopen.RecycledFileOpener;
import expandablecallback.ItemSelectionCallback;
import expandablemodel.AdapterItemKey;
import expandablemodel.ExpandableGroup;
import expandableholder.ChildViewHolder;
import expandableholder.ExpandableViewHolder;
import ora.lib.mireria.ui.view.MireRiaPartialCheckBox;
import ora.lib.whatsappcleaner.model.FileInfo;
import ora.lib.whatsappcleaner.ui.CheckableImageView;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerImageViewActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerJunkMessageActivity;
import data.JunkGroup;
import ui.layout.MiscHelper;

/**
 * Registers itself as its own selection callback, so file-row check clicks come back into
 * onChildCheckChanged, and answers the empty-state check from the visible row count.
 */
public final class JunkMessageAdapter extends ExpandableAdapter<ExpandableGroup<FileInfo>, FileInfo> implements ItemSelectionCallback<FileInfo>, ThinkRecyclerView.EmptyStateChecker {
    /**
     * Receives size updates; it is cast to the activity's JunkAdapterListener before each call, so
     * only that implementation can be assigned here without a ClassCastException.
     */
    public Listener listener;
    /**
     * Chosen by the caller: 2 hides the play badge and opens the image viewer on tap, 1 opens the
     * tapped file as a video, and other values show the badge and open nothing.
     */
    public final int mode;
    /**
     * Sum of the sizes of all selected files across every group, in FileInfo.size units; handlers
     * adjust it step by step and updateTotalSize rebuilds it from the sets.
     */
    public long totalSize = 0;

    /**
     * Selects or clears every file of the group whose header sits at flat position position; any
     * other row type is ignored. The total moves only by files whose membership actually flips, so
     * repeated calls don't double count. Example: sizes 10, 20 and 30 with 20 already selected;
     * selecting adds 10 + 30 = 40, and clearing afterwards subtracts 60.
     */
    public static void setGroupSelected(JunkMessageAdapter junkMessageAdapter, int position, boolean selected) {
        AdapterItemKey key = junkMessageAdapter.expandableList.getItemKey(position);
        // type 2 marks a group header row
        if (key.type == 2) {
            JunkGroup junkGroup = (JunkGroup) junkMessageAdapter.expandableList.getGroup(key);
            List<FileInfo> list = junkGroup.items;
            if (selected) {
                for (FileInfo fileInfo : list) {
                    if (!junkGroup.selectedFiles.contains(fileInfo)) {
                        junkMessageAdapter.totalSize += fileInfo.size;
                    }
                }
                // The set is changed only after the size loop, because the loop's contains checks
                // must see membership from before the change; the same holds for removeAll below.
                junkGroup.selectedFiles.addAll(list);
            } else {
                for (FileInfo fileInfo : list) {
                    if (junkGroup.selectedFiles.contains(fileInfo)) {
                        junkMessageAdapter.totalSize -= fileInfo.size;
                    }
                }
                junkGroup.selectedFiles.removeAll(list);
            }
            junkMessageAdapter.notifyItemRangeChanged(position + 1, list.size() + 1 + position);
            Listener adapterListener = junkMessageAdapter.listener;
            if (adapterListener != null) {
                long size = junkMessageAdapter.totalSize;
                ((WhatsAppCleanerJunkMessageActivity.JunkAdapterListener) adapterListener).onSelectedSizeChanged(size);
            }
        }
    }

    /**
     * Reached through the selection callback when a file row's check mark is clicked; wasChecked
     * is the state before the click, so false means the file is being added. A negative childIndex
     * is ignored. After the set and total change, the row at the group's flat position is
     * refreshed so its header check state is recomputed, and the listener gets the new total.
     */
    @Override
    public final void onChildCheckChanged(boolean wasChecked, ExpandableGroup childGroup, int childIndex) {
        if (childIndex >= 0) {
            FileInfo fileInfo = (FileInfo) childGroup.items.get(childIndex);
            HashSet hashSet = ((JunkGroup) childGroup).selectedFiles;
            if (!wasChecked) {
                hashSet.add(fileInfo);
                this.totalSize += fileInfo.size;
            } else {
                hashSet.remove(fileInfo);
                this.totalSize -= fileInfo.size;
            }
            notifyItemChanged(this.expandableList.getFlatPosition(childGroup));
            Listener adapterListener = this.listener;
            if (adapterListener != null) {
                long size = this.totalSize;
                ((WhatsAppCleanerJunkMessageActivity.JunkAdapterListener) adapterListener).onSelectedSizeChanged(size);
            }
        }
    }

    /**
     * Registers the selection callback before any row is bound, turns on stable ids backed by
     * getItemId, and sums selections the groups already carry; the listener is still null here, so
     * no update is sent yet.
     */
    public JunkMessageAdapter(List<JunkGroup> list, int mode) {
        super(list);
        this.mode = mode;
        this.selectionCallback = this;
        setHasStableIds(true);
        updateTotalSize();
    }

    @Override
    public final long getItemId(int position) {
        AdapterItemKey key = this.expandableList.getItemKey(position);
        if (key.type == 2) {
            return ("group://" + key.groupIndex).hashCode();
        }
        return ("child://" + key.groupIndex + '/' + key.childIndex).hashCode();
    }

    /**
     * Collapsed groups still contribute their header rows, so this is true only when no row at all
     * is visible.
     */
    @Override
    public final boolean isEmpty() {
        return this.expandableList.getVisibleItemCount() == 0;
    }

    /**
     * Hides the divider above the first group (8 is View.GONE, 0 is View.VISIBLE), sets the arrow
     * angle by expansion state, then derives the tri-state check box from how many of the group's
     * files are in its selectedFiles set.
     */
    @Override
    public final void onBindGroupViewHolder(ExpandableViewHolder expandableViewHolder, int groupPosition, ExpandableGroup expandableGroup) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) expandableViewHolder;
        JunkGroup junkGroup = (JunkGroup) expandableGroup;
        if (groupPosition == 0) {
            headerViewHolder.dividerView.setVisibility(8);
        } else {
            headerViewHolder.dividerView.setVisibility(0);
        }
        if (isGroupExpanded(expandableGroup)) {
            headerViewHolder.arrowView.setRotation(180.0f);
        } else {
            headerViewHolder.arrowView.setRotation(360.0f);
        }
        // A null or empty title is shown as an empty string.
        if (TextUtils.isEmpty(junkGroup.title)) {
            headerViewHolder.titleView.setText("");
        } else {
            headerViewHolder.titleView.setText(junkGroup.title);
        }
        Iterator it = expandableGroup.items.iterator();
        boolean allSelected = true;
        boolean anySelected = false;
        // Stops once one selected and one unselected file have both been seen: with A selected and
        // B not, the loop ends after B with a partial state. An empty group never enters the loop
        // and keeps allSelected true, so its header shows fully checked.
        while (it.hasNext()) {
            if (((JunkGroup) expandableGroup).selectedFiles.contains((FileInfo) it.next())) {
                anySelected = true;
            } else {
                allSelected = false;
            }
            if (!allSelected && anySelected) {
                break;
            }
        }
        // check states: 1 = all selected, 3 = partly selected, 2 = none selected
        if (allSelected) {
            headerViewHolder.checkBox.setCheckState(1);
        } else if (anySelected) {
            headerViewHolder.checkBox.setCheckState(3);
        } else {
            headerViewHolder.checkBox.setCheckState(2);
        }
    }

    @Override
    public final ExpandableViewHolder onCreateGroupViewHolder(ViewGroup viewGroup) {
        return new HeaderViewHolder(MiscHelper.inflateView(viewGroup, phone.clean.master.battery.antivirus.ora.R.layout.view_whatsapp_junk_header, viewGroup, false));
    }

    /**
     * Loads the thumbnail with Glide, centre-cropped, shows the formatted size, and sets the check
     * mark from the group's own selection set.
     */
    @Override
    public final void onBindChildViewHolder(ChildViewHolder childViewHolder, ExpandableGroup childGroup, int childIndex) {
        ImageVideoViewHolder imageVideoViewHolder = (ImageVideoViewHolder) childViewHolder;
        FileInfo fileInfo = (FileInfo) childGroup.items.get(childIndex);
        com.bumptech.glide.Glide.with(imageVideoViewHolder.thumbView.getContext()).load(fileInfo.file).centerCrop().into(imageVideoViewHolder.thumbView);
        imageVideoViewHolder.sizeView.setText(StringUtils.formatSize(1, fileInfo.size));
        // Mode 2 is the mode whose taps open the image viewer, so it shows no play badge; every
        // other mode shows it.
        if (this.mode == 2) {
            imageVideoViewHolder.playView.setVisibility(8);
        } else {
            imageVideoViewHolder.playView.setVisibility(0);
        }
        imageVideoViewHolder.checkView.setChecked(((JunkGroup) childGroup).selectedFiles.contains(fileInfo));
    }

    @Override
    public final ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        return new ImageVideoViewHolder(MiscHelper.inflateView(viewGroup, phone.clean.master.battery.antivirus.ora.R.layout.list_item_whatsapp_junk_image_video, viewGroup, false));
    }

    /**
     * Returns a new set holding the union of every group's selection; a file present in two groups
     * appears once, and changing the returned set leaves the groups' sets as they are.
     */
    public final HashSet getSelectedFiles() {
        HashSet hashSet = new HashSet();
        for (ExpandableGroup<FileInfo> expandableGroup : getGroups()) {
            hashSet.addAll(((JunkGroup) expandableGroup).selectedFiles);
        }
        return hashSet;
    }

    /**
     * Expands every group, last first so the flat positions of the groups still to expand stay
     * put; the file rows then exist before the list is bound.
     */
    public final void prepareData() {
        List<? extends ExpandableGroup<FileInfo>> groups = getGroups();
        // A null group list leaves nothing expanded.
        if (groups != null) {
            for (int index = groups.size() - 1; index >= 0; index--) {
                expandGroup(groups.get(index));
            }
        }
    }

    /**
     * Rebuilds the total from scratch by summing every selected file of every group, then reports
     * it, so the total also matches selections placed in the groups outside this adapter's
     * handlers.
     */
    public final void updateTotalSize() {
        this.totalSize = 0;
        Iterator<? extends ExpandableGroup<FileInfo>> it = getGroups().iterator();
        while (it.hasNext()) {
            for (FileInfo fileInfo : (HashSet<FileInfo>) ((JunkGroup) it.next()).selectedFiles) {
                this.totalSize += fileInfo.size;
            }
        }
        Listener adapterListener = this.listener;
        if (adapterListener != null) {
            long size = this.totalSize;
            ((WhatsAppCleanerJunkMessageActivity.JunkAdapterListener) adapterListener).onSelectedSizeChanged(size);
        }
    }

    /**
     * Single callback for the selected size; it fires after each group toggle, file toggle and
     * full recount while a listener is set.
     */
    public interface Listener {
        void onSelectedSizeChanged(long size);
    }

    /**
     * Holder for one file row; it is its own listener for taps on the row and on the check mark,
     * and for long presses on the row.
     */
    public final class ImageVideoViewHolder extends ChildViewHolder implements View.OnLongClickListener {
        public final CheckableImageView checkView;
        public final ImageView playView;
        public final TextView sizeView;
        public final ImageView thumbView;

        public ImageVideoViewHolder(View view) {
            super(view);
            this.thumbView = (ImageView) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_image);
            this.playView = (ImageView) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_play);
            this.sizeView = (TextView) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.tv_size);
            this.checkView = (CheckableImageView) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_select);
            view.setOnLongClickListener(this);
            view.setOnClickListener(this);
            this.checkView.setOnClickListener(this);
        }

        /**
         * Returns false on every path, so a long press is never consumed; header rows and rows
         * without a bound position return early.
         */
        @Override
        public final boolean onLongClick(View view) {
            JunkMessageAdapter junkMessageAdapter = JunkMessageAdapter.this;
            if (junkMessageAdapter.listener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                AdapterItemKey key = junkMessageAdapter.expandableList.getItemKey(getBindingAdapterPosition());
                if (key.type == 2) {
                    return false;
                }
                List<FileInfo> list = junkMessageAdapter.expandableList.getGroup(key).items;
                Listener listener = junkMessageAdapter.listener;
                int currentMode = junkMessageAdapter.mode;
                FileInfo fileInfo = (FileInfo) list.get(key.childIndex);
            }
            return false;
        }

        @Override
        public final Checkable getCheckable() {
            return this.checkView;
        }

        /**
         * Check-mark taps go to the base holder's selection handling; taps elsewhere on the row
         * open the file. Rows without a bound position, header rows, and taps while no listener is
         * set are ignored.
         */
        @Override
        public final void onClick(View view) {
            if (view == this.checkView) {
                super.onClick(view);
            } else if (view == this.itemView) {
                JunkMessageAdapter junkMessageAdapter = JunkMessageAdapter.this;
                if (junkMessageAdapter.listener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    AdapterItemKey key = junkMessageAdapter.expandableList.getItemKey(getBindingAdapterPosition());
                    if (key.type != 2) {
                        ExpandableGroup group = junkMessageAdapter.expandableList.getGroup(key);
                        List<FileInfo> list = group.items;
                        Listener listener = junkMessageAdapter.listener;
                        JunkGroup junkGroup = (JunkGroup) group;
                        FileInfo fileInfo = (FileInfo) list.get(key.childIndex);
                        int groupIndex = key.groupIndex;
                        int childIndex = key.childIndex;
                        WhatsAppCleanerJunkMessageActivity.JunkAdapterListener junkListener = (WhatsAppCleanerJunkMessageActivity.JunkAdapterListener) listener;
                        WhatsAppCleanerJunkMessageActivity.LOG10.debug("==> onClickItem, groupPosition: " + groupIndex + ", childPosition: " + childIndex);
                        int currentMode = junkMessageAdapter.mode;
                        // The activity comes from the listener, so opening files depends on the
                        // listener being the activity's JunkAdapterListener.
                        WhatsAppCleanerJunkMessageActivity activity = junkListener.activity;
                        if (currentMode == 2) {
                            int initialValue = WhatsAppCleanerImageViewActivity.INITIAL_VALUE;
                            Intent intent = new Intent(activity, WhatsAppCleanerImageViewActivity.class);
                            // The whole group, not only the tapped file, is stored in TempStore
                            // under a fixed key, and the tapped index goes in init_position, so
                            // the viewer receives every file of the group plus where to start;
                            // tapping the fourth file passes 3.
                            TempStore.getInstance().put(junkGroup, "whatsapp_image_view://photo_group");
                            intent.putExtra("init_position", childIndex);
                            // Started for a result with request code 0, so the activity gets
                            // onActivityResult when the viewer finishes.
                            activity.startActivityForResult(intent, 0);
                        } else if (currentMode == 1) {
                            // Mode 1 opens the tapped file as a video; any mode other than 1 or 2
                            // leaves a row tap without effect.
                            RecycledFileOpener.openVideo(activity, fileInfo.file);
                        }
                    }
                }
            }
        }
    }

    /**
     * Holder for a group header row: its partial check box selects or clears the whole group, and
     * any other click goes to the base header handling.
     */
    public final class HeaderViewHolder extends ExpandableViewHolder {
        public final MireRiaPartialCheckBox checkBox;
        public final ImageView arrowView;
        public final View dividerView;
        public final TextView titleView;

        /**
         * Turns the arrow from 180 to 360 degrees over 300 ms; collapseArrow runs the same turn in
         * reverse, between the two angles onBindGroupViewHolder uses for resting arrows.
         */
        @Override
        public final void expandArrow() {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.arrowView, View.ROTATION, 180.0f, 360.0f);
            animator.setDuration(300);
            animator.start();
        }

        public HeaderViewHolder(View view) {
            super(view);
            this.arrowView = (ImageView) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_arrow);
            this.titleView = (TextView) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.tv_title);
            this.dividerView = view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.v_divider);
            MireRiaPartialCheckBox mireRiaPartialCheckBox = (MireRiaPartialCheckBox) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.cb_select);
            this.checkBox = mireRiaPartialCheckBox;
            mireRiaPartialCheckBox.setOnClickListener(this);
        }

        @Override
        public final void collapseArrow() {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.arrowView, View.ROTATION, 360.0f, 180.0f);
            animator.setDuration(300);
            animator.start();
        }

        /**
         * A partial (3) or empty (2) box becomes fully checked and selects every file; a fully
         * checked box becomes empty and clears them. The box is set here directly because
         * setGroupSelected refreshes only from position + 1 onward, which leaves out this header.
         */
        @Override
        public final void onClick(View view) {
            MireRiaPartialCheckBox mireRiaPartialCheckBox = this.checkBox;
            if (view == mireRiaPartialCheckBox) {
                int checkState = mireRiaPartialCheckBox.getCheckState();
                JunkMessageAdapter junkMessageAdapter = JunkMessageAdapter.this;
                if (checkState == 3 || checkState == 2) {
                    mireRiaPartialCheckBox.setCheckState(1);
                    JunkMessageAdapter.setGroupSelected(junkMessageAdapter, getBindingAdapterPosition(), true);
                    return;
                }
                mireRiaPartialCheckBox.setCheckState(2);
                JunkMessageAdapter.setGroupSelected(junkMessageAdapter, getBindingAdapterPosition(), false);
                return;
            }
            super.onClick(view);
        }
    }
}
