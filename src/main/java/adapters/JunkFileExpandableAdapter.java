/*
 * Shows files grouped under expandable headers, each row with its own check box, and keeps a
 * running byte total of the checked files. Each JunkGroup holds its own selectedFiles set. Group
 * box taps go through setGroupChecked and file box changes through onChildCheckChanged; both edit
 * that set, adjust totalSize and pass the new total to sizeListener. Binding reads the same sets
 * back to draw each file box as checked or unchecked and each group box as all, some or none. The
 * mode value picks the file icon and whether tapping a file opens it as media or as a document.
 */
package adapters;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import app.foreground.StringUtils;

import ui.layout.MiscHelper;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.HashSet;
import java.util.List;

import expandable.ExpandableAdapter;
import junkcleaner.FileOpener;
import expandablecallback.ItemSelectionCallback;
import expandablemodel.AdapterItemKey;
import expandablemodel.ExpandableGroup;
import expandableholder.ChildViewHolder;
import expandableholder.ExpandableViewHolder;
import ora.lib.mireria.ui.view.MireRiaPartialCheckBox;
import ora.lib.whatsappcleaner.model.FileInfo;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerJunkMessageActivity;
import data.JunkGroup;

import phone.clean.master.battery.antivirus.ora.R;

public final class JunkFileExpandableAdapter extends ExpandableAdapter<JunkGroup, FileInfo> implements ItemSelectionCallback<FileInfo>, ThinkRecyclerView.EmptyStateChecker {
    /**
     * Kind of list shown. 3 draws a voice icon, 4 an audio icon and 5 a document icon; tapping a
     * file opens it as media for 3 or 4 and as a document for 5. Any other value opens nothing and
     * sets no icon.
     */
    public final int mode;
    /**
     * Null until the owner sets it. Every notify site checks it first, and the tap and long-press
     * handlers do nothing without it. Each use casts it to the junk message screen's listener, so
     * any other implementation throws a ClassCastException.
     */
    public TotalSizeListener sizeListener;
    /**
     * Sum of the sizes of the files in every group's selected set. Each selection change adjusts
     * it by a delta rather than recomputing it, and recalculateTotalSize rebuilds it from scratch.
     */
    public long totalSize = 0;

    public interface TotalSizeListener {
        void onTotalSizeChanged(long totalSize);
    }

    /**
     * Header row for one group, with a tri-state box for the whole group, a title, a rotating
     * arrow and a divider.
     */
    public final class GroupViewHolder extends ExpandableViewHolder {
        public final ImageView arrowView;
        public final MireRiaPartialCheckBox checkBox;
        public final View divider;
        public final TextView titleView;

        public GroupViewHolder(View view) {
            super(view);
            this.arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.divider = view.findViewById(R.id.v_divider);
            this.checkBox = (MireRiaPartialCheckBox) view.findViewById(R.id.cb_select);
            // Box clicks come to this holder's onClick, which handles them apart from other header
            // taps.
            this.checkBox.setOnClickListener(this);
        }

        @Override
        public final void expandArrow() {
            // Turns the arrow from 180 to 360 degrees over 300 ms; collapseArrow runs the same
            // range in reverse.
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.arrowView, View.ROTATION, new float[]{180.0f, 360.0f});
            ofFloat.setDuration(300);
            ofFloat.start();
        }

        @Override
        public final void collapseArrow() {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.arrowView, View.ROTATION, new float[]{360.0f, 180.0f});
            ofFloat.setDuration(300);
            ofFloat.start();
        }

        @Override
        public final void onClick(View view) {
            // Box state 1 means every file is checked, 3 means some and 2 means none, the same
            // codes onBindGroupViewHolder draws.
            if (view == this.checkBox) {
                int checkState = this.checkBox.getCheckState();
                JunkFileExpandableAdapter junkFileExpandableAdapter = JunkFileExpandableAdapter.this;
                // A partial or empty group becomes fully checked, and only a fully checked group
                // is cleared. The box is redrawn here at once, while setGroupChecked updates the
                // sets and the total.
                if (checkState == 3 || checkState == 2) {
                    this.checkBox.setCheckState(1);
                    JunkFileExpandableAdapter.setGroupChecked(junkFileExpandableAdapter, getBindingAdapterPosition(), true);
                    return;
                }
                this.checkBox.setCheckState(2);
                JunkFileExpandableAdapter.setGroupChecked(junkFileExpandableAdapter, getBindingAdapterPosition(), false);
                return;
            }
            // Taps elsewhere on the header fall through to the base holder.
            super.onClick(view);
        }
    }

    /**
     * Row for one file. Its box is handed to the base holder through getCheckable, and taps on the
     * row itself open the file.
     */
    public final class FileViewHolder extends ChildViewHolder implements View.OnLongClickListener {
        public final ImageView imageView;
        public final TextView titleView;
        public final TextView sizeView;
        public final MireRiaPartialCheckBox checkBox;
        public final View divider;

        public FileViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.iv_image);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.sizeView = (TextView) view.findViewById(R.id.tv_size);
            this.checkBox = (MireRiaPartialCheckBox) view.findViewById(R.id.pcb_state);
            view.setOnLongClickListener(this);
            view.setOnClickListener(this);
            this.checkBox.setOnClickListener(this);
            this.divider = view.findViewById(R.id.v_divider);
        }

        @Override
        public final Checkable getCheckable() {
            return this.checkBox;
        }

        @Override
        public final void onClick(View view) {
            if (view == this.checkBox) {
                // Box taps are left to the base child holder; only a tap on the row body reaches
                // the opening code below.
                super.onClick(view);
            } else if (view == this.itemView) {
                JunkFileExpandableAdapter junkFileExpandableAdapter = JunkFileExpandableAdapter.this;
                if (junkFileExpandableAdapter.sizeListener != null) {
                    // The flat row position is mapped back to a group and child index before the
                    // file is looked up.
                    AdapterItemKey key = junkFileExpandableAdapter.expandableList.getItemKey(getBindingAdapterPosition());
                    // Type 2 is a group header row
                    if (key.type == 2) {
                        return;
                    }
                    List items = junkFileExpandableAdapter.expandableList.getGroup(key).items;
                    FileInfo fileInfo = (FileInfo) items.get(key.childPosition);
                    // The listener's activity is the context used to open the file.
                    WhatsAppCleanerJunkMessageActivity.AdapterListener listener = (WhatsAppCleanerJunkMessageActivity.AdapterListener) junkFileExpandableAdapter.sizeListener;
                    WhatsAppCleanerJunkMessageActivity.LOGGER.debug("==> onClickItem");
                    int mode = junkFileExpandableAdapter.mode;
                    WhatsAppCleanerJunkMessageActivity activity = listener.activity;
                    // For example, mode 4 skips to the else branch and opens the file as media,
                    // mode 5 opens it as a document, and mode 1 does nothing.
                    if (mode != 3 && mode != 4) {
                        if (mode == 5) {
                            FileOpener.openDocument(activity, fileInfo.file);
                        }
                    } else {
                        FileOpener.openMedia(activity, fileInfo.file);
                    }
                }
            }
        }

        @Override
        public final boolean onLongClick(View view) {
            // Looks the file up and logs, but returns false on every path, so the long press is
            // never consumed and no action follows.
            JunkFileExpandableAdapter junkFileExpandableAdapter = JunkFileExpandableAdapter.this;
            if (junkFileExpandableAdapter.sizeListener == null) {
                return false;
            }
            AdapterItemKey key = junkFileExpandableAdapter.expandableList.getItemKey(getBindingAdapterPosition());
            if (key.type == 2) {
                return false;
            }
            List items = junkFileExpandableAdapter.expandableList.getGroup(key).items;
            int mode = junkFileExpandableAdapter.mode;
            FileInfo fileInfo = (FileInfo) items.get(key.childPosition);
            WhatsAppCleanerJunkMessageActivity.LOGGER.debug("==> onLongClickItem");
            return false;
        }
    }

    public JunkFileExpandableAdapter(List<JunkGroup> list, int mode) {
        super(list);
        this.mode = mode;
        // Check changes from the file rows come back to this adapter's own onChildCheckChanged.
        selectionCallback = this;
        setHasStableIds(true);
        // sizeListener is still null here, so this call only seeds totalSize from files already
        // selected in the groups and notifies no one.
        recalculateTotalSize();
    }

    @Override
    public final long getItemId(int position) {
        AdapterItemKey key = this.expandableList.getItemKey(position);
        return key.type == 2 ? ("group://" + key.groupPosition).hashCode() : ("child://" + key.groupPosition + "/" + key.childPosition).hashCode();
    }

    @Override
    public final void onBindGroupViewHolder(ExpandableViewHolder expandableViewHolder, int position, ExpandableGroup expandableGroup) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) expandableViewHolder;
        ExpandableGroup junkGroup = (JunkGroup) expandableGroup;

        // Only the row at position 0 hides its divider.
        if (position == 0) {
            groupViewHolder.divider.setVisibility(View.GONE);
        } else {
            groupViewHolder.divider.setVisibility(View.VISIBLE);
        }

        // Expanded groups rest at 180 degrees and collapsed ones at 360.
        if (isGroupExpanded(expandableGroup)) {
            groupViewHolder.arrowView.setRotation(180.0f);
        } else {
            groupViewHolder.arrowView.setRotation(360.0f);
        }

        if (TextUtils.isEmpty(junkGroup.title)) {
            groupViewHolder.titleView.setText("");
        } else {
            groupViewHolder.titleView.setText(junkGroup.title);
        }
        // An empty group leaves allChecked true and is drawn as fully checked. The scan stops once
        // it has seen both a selected and an unselected file, since the state is then known to be
        // partial.
        boolean allChecked = true;
        boolean selectAnyOne = false;
        for (Object item : expandableGroup.items) {
            FileInfo info = (FileInfo) item;
            if (!((JunkGroup) expandableGroup).selectedFiles.contains(info)) {
                allChecked = false;
            } else {
                selectAnyOne = true;
            }
            if (!allChecked && selectAnyOne) {
                break;
            }
        }
        if (allChecked) {
            groupViewHolder.checkBox.setCheckState(1);
        } else if (selectAnyOne) {
            groupViewHolder.checkBox.setCheckState(3);
        } else {
            groupViewHolder.checkBox.setCheckState(2);
        }
    }

    @Override
    public final ExpandableViewHolder onCreateGroupViewHolder(ViewGroup viewGroup) {
        return new GroupViewHolder(MiscHelper.inflateView(viewGroup, R.layout.view_whatsapp_junk_header, viewGroup, false));
    }

    @Override
    public final void onBindChildViewHolder(ChildViewHolder childViewHolder, ExpandableGroup childGroup, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) childViewHolder;
        FileInfo fileInfo = (FileInfo) childGroup.items.get(position);
        // Only the last file of a group hides its divider.
        if (position == childGroup.items.size() - 1) {
            fileViewHolder.divider.setVisibility(View.GONE);
        } else {
            fileViewHolder.divider.setVisibility(View.VISIBLE);
        }
        fileViewHolder.titleView.setText(fileInfo.name);
        fileViewHolder.sizeView.setText(StringUtils.formatSize(1, fileInfo.size));
        // Modes other than 3, 4 and 5 set no image, so the view keeps whatever drawable it last
        // held.
        if (this.mode == 3) {
            fileViewHolder.imageView.setImageResource(R.drawable.ic_vector_icon_voice);
        } else if (this.mode == 5) {
            fileViewHolder.imageView.setImageResource(R.drawable.ic_vector_doc_default);
        } else if (this.mode == 4) {
            fileViewHolder.imageView.setImageResource(R.drawable.ic_vector_doc_audio);
        }
        // The box shows whether the file is in its group's selected set, using state 1 for checked
        // and 2 for unchecked.
        if (((JunkGroup) childGroup).selectedFiles.contains(fileInfo)) {
            fileViewHolder.checkBox.setCheckState(1);
        } else {
            fileViewHolder.checkBox.setCheckState(2);
        }
    }

    @Override
    public final ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        return new FileViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_whatsapp_junk_msg, viewGroup, false));
    }

    @Override
    public final void onChildCheckChanged(boolean checked, ExpandableGroup childGroup, int position) {
        // A negative child index names no file, so nothing changes.
        if (position < 0) {
            return;
        }
        FileInfo fileInfo = (FileInfo) childGroup.items.get(position);
        HashSet selectedFiles = ((JunkGroup) childGroup).selectedFiles;
        // A false flag adds the file and its size to the selection, and a true flag removes both.
        // The total moves by exactly one file's size either way.
        if (!checked) {
            selectedFiles.add(fileInfo);
            this.totalSize += fileInfo.size;
        } else {
            selectedFiles.remove(fileInfo);
            this.totalSize -= fileInfo.size;
        }
        // Rebinds the row at the flat position reported for this group, so a header drawn there
        // recomputes its box from the changed set.
        notifyItemChanged(this.expandableList.getFlatPosition(childGroup));
        if (this.sizeListener != null) {
            TotalSizeListener totalSizeListener = this.sizeListener;
            long totalSelectSize = this.totalSize;
            ((WhatsAppCleanerJunkMessageActivity.AdapterListener) totalSizeListener).onTotalSizeChanged(totalSelectSize);
        }
    }

    /**
     * Checks or clears every file in the group whose header sits at the given flat position; a
     * file row's position does nothing. It is static and takes the adapter explicitly, so the
     * header holder passes in its outer instance.
     */
    public static void setGroupChecked(JunkFileExpandableAdapter junkFileExpandableAdapter, int position, boolean checked) {
        AdapterItemKey key = junkFileExpandableAdapter.expandableList.getItemKey(position);
        if (key.type == 2) {
            ExpandableGroup group = junkFileExpandableAdapter.expandableList.getGroup(key);
            JunkGroup junkGroup = (JunkGroup) group;
            List list = group.items;
            // Only files not yet selected add their size, so nothing is counted twice. With files
            // of 10, 20 and 30 bytes and the 20 already selected, checking the group raises the
            // total by 40.
            if (checked) {
                for (FileInfo fileInfo : (List<FileInfo>) list) {
                    if (!junkGroup.selectedFiles.contains(fileInfo)) {
                        junkFileExpandableAdapter.totalSize += fileInfo.size;
                    }
                }
                junkGroup.selectedFiles.addAll(list);
            } else {
                // Likewise, clearing only subtracts the sizes of files that were selected.
                for (FileInfo fileInfo2 : (List<FileInfo>) list) {
                    if (junkGroup.selectedFiles.contains(fileInfo2)) {
                        junkFileExpandableAdapter.totalSize -= fileInfo2.size;
                    }
                }
                junkGroup.selectedFiles.removeAll(list);
            }
            // File rows follow their header directly, so they start one past the header's
            // position.
            int firstChildPosition = position + 1;
            junkFileExpandableAdapter.notifyItemRangeChanged(firstChildPosition, list.size() + firstChildPosition);
            if (junkFileExpandableAdapter.sizeListener != null) {
                TotalSizeListener totalSizeListener = junkFileExpandableAdapter.sizeListener;
                long totalSelectSize = junkFileExpandableAdapter.totalSize;
                ((WhatsAppCleanerJunkMessageActivity.AdapterListener) totalSizeListener).onTotalSizeChanged(totalSelectSize);
            }
        }
    }

    /**
     * Gathers every group's selection into a new set, so adding to or removing from the returned
     * set leaves the groups' own sets untouched.
     */
    public final HashSet getSelectedFiles() {
        HashSet hashSet = new HashSet();
        for (ExpandableGroup<FileInfo> group : getGroups()) {
            hashSet.addAll(((JunkGroup) group).selectedFiles);
        }
        return hashSet;
    }

    @Override
    public final boolean isEmpty() {
        // Serves as the list's empty-state check, and is true only when no row is visible.
        return this.expandableList.getVisibleItemCount() == 0;
    }

    /**
     * Expands every group, last first so the flat positions of the groups still to expand stay
     * put; the file rows then exist before the list is bound.
     */
    public final void prepareData() {
        List<? extends ExpandableGroup<FileInfo>> groups = getGroups();
        if (groups != null) {
            for (int index = groups.size() - 1; index >= 0; index--) {
                expandGroup(groups.get(index));
            }
        }
    }

    /**
     * Unlike the delta updates, this sums every selected file afresh and then reports the result
     * to any listener that is set.
     */
    public final void recalculateTotalSize() {
        this.totalSize = 0;
        for (ExpandableGroup<FileInfo> group : getGroups()) {
            for (FileInfo fileInfo : (HashSet<FileInfo>) ((JunkGroup) group).selectedFiles) {
                this.totalSize += fileInfo.size;
            }
        }
        if (this.sizeListener != null) {
            TotalSizeListener totalSizeListener = this.sizeListener;
            long totalSelectSize = this.totalSize;
            ((WhatsAppCleanerJunkMessageActivity.AdapterListener) totalSizeListener).onTotalSizeChanged(totalSelectSize);
        }
    }
}
