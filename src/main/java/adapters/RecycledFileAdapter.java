/*
 * Shows recycled files as an expandable list grouped by how many days they have left, with
 * tri-state group check boxes and per-file check boxes. One adapter-wide selectedFiles set holds
 * every selection, and header states and row check marks are read from it. Each selection change
 * calls the listener's onItemClick, with the changed file or with null for a whole-group change.
 * Tapping a file row opens the copy stored in the recycle bin folder under the file's uuid, chosen
 * by file type, while type 2 files go to the listener's preview callback.
 */
package adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.support.RecycleBinDirs;

import com.welvelix.common.ui.view.PartialCheckBox;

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
import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.whatsappcleaner.model.RecycledFile;
import ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity;
import ora.lib.whatsappcleaner.ui.activity.RecycledFilePreviewActivity;
import filegroups.ExpiringGroup;
import compat.CompatUtils;
import ui.layout.MiscHelper;

/**
 * Registers itself as its own selection callback, so check clicks on file rows end up in
 * onChildCheckChanged.
 */
public final class RecycledFileAdapter extends ExpandableAdapter<ExpandableGroup<RecycledFile>, RecycledFile> implements ItemSelectionCallback<RecycledFile> {
    /**
     * Selection for all groups together; a file listed in two groups shares one entry, so
     * selecting it in one marks it in both.
     */
    public final HashSet selectedFiles = new HashSet();
    /**
     * Gets onItemClick after every selection change and onPreviewClick for type 2 taps; while it
     * is null, selection calls are skipped and row taps other than check clicks do nothing.
     */
    public Listener listener;

    /**
     * Adds or removes every file of the group whose header sits at flat position position; other
     * rows are ignored. Set operations make repeats harmless, and the listener is told with the
     * header position and a null file because no single file changed.
     */
    public static void setGroupSelected(RecycledFileAdapter recycledFileAdapter, int position, boolean selected) {
        AdapterItemKey key = recycledFileAdapter.expandableList.getItemKey(position);
        // type 2 marks a group header row
        if (key.type == 2) {
            List<RecycledFile> list = recycledFileAdapter.expandableList.getGroup(key).items;
            if (selected) {
                recycledFileAdapter.selectedFiles.addAll(list);
            } else {
                recycledFileAdapter.selectedFiles.removeAll(list);
            }
            recycledFileAdapter.notifyItemRangeChanged(position + 1, list.size() + 1 + position);
            Listener adapterListener = recycledFileAdapter.listener;
            if (adapterListener != null) {
                adapterListener.onItemClick(position, null);
            }
        }
    }

    /**
     * wasChecked is the state before the click: false adds the file, true removes it. The group's
     * row is refreshed so its header check state is recomputed, and the listener gets the index
     * inside the group, not the flat position, along with the file.
     */
    @Override
    public final void onChildCheckChanged(boolean wasChecked, ExpandableGroup childGroup, int childIndex) {
        RecycledFile file = (RecycledFile) childGroup.items.get(childIndex);
        HashSet hashSet = this.selectedFiles;
        if (!wasChecked) {
            hashSet.add(file);
        } else {
            hashSet.remove(file);
        }
        notifyItemChanged(this.expandableList.getFlatPosition(childGroup));
        Listener adapterListener = this.listener;
        if (adapterListener != null) {
            adapterListener.onItemClick(childIndex, file);
        }
    }

    /**
     * Turns on stable ids, backed by getItemId, and registers itself as the selection callback;
     * nothing starts selected.
     */
    public RecycledFileAdapter(List list) {
        super(list);
        setHasStableIds(true);
        this.selectionCallback = this;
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
     * Hides the gap above the first group, sets the arrow angle by expansion, and colours the
     * days-left text: 3 or fewer days is red, so 3 shows red and 4 uses the title colour. Groups
     * must be ExpiringGroup instances for the daysLeft cast.
     */
    @Override
    public final void onBindGroupViewHolder(ExpandableViewHolder expandableViewHolder, int groupPosition, ExpandableGroup expandableGroup) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) expandableViewHolder;
        groupViewHolder.gapView.setVisibility(groupPosition == 0 ? 8 : 0);
        if (isGroupExpanded(expandableGroup)) {
            groupViewHolder.arrowView.setRotation(180.0f);
        } else {
            groupViewHolder.arrowView.setRotation(360.0f);
        }
        Context context = groupViewHolder.itemView.getContext();
        int daysLeft = ((ExpiringGroup) expandableGroup).daysLeft;
        TextView textView = groupViewHolder.dayLeftText;
        if (daysLeft <= 3) {
            textView.setTextColor(CompatUtils.getColor(context, phone.clean.master.battery.antivirus.ora.R.color.th_text_red));
        } else {
            textView.setTextColor(CompatUtils.getColor(context, phone.clean.master.battery.antivirus.ora.R.color.text_title));
        }
        textView.setText(context.getString(phone.clean.master.battery.antivirus.ora.R.string.left_day, Integer.valueOf(daysLeft)));
        // Stops once a selected and an unselected file have both been seen; an empty group leaves
        // allSelected true and shows fully checked.
        Iterator it = expandableGroup.items.iterator();
        boolean allSelected = true;
        boolean anySelected = false;
        while (it.hasNext()) {
            if (this.selectedFiles.contains((RecycledFile) it.next())) {
                anySelected = true;
            } else {
                allSelected = false;
            }
            if (!allSelected && anySelected) {
                break;
            }
        }
        // check states: 1 = all selected, 3 = partly selected, 2 = none selected
        PartialCheckBox partialCheckBox = groupViewHolder.checkBox;
        if (allSelected) {
            partialCheckBox.setCheckState(1);
        } else if (anySelected) {
            partialCheckBox.setCheckState(3);
        } else {
            partialCheckBox.setCheckState(2);
        }
    }

    @Override
    public final ExpandableViewHolder onCreateGroupViewHolder(ViewGroup viewGroup) {
        return new GroupViewHolder(MiscHelper.inflateView(viewGroup, phone.clean.master.battery.antivirus.ora.R.layout.list_item_recycle_bin_group, viewGroup, false));
    }

    /**
     * Types 1 and 2 load the stored file from the recycle bin by uuid; types 3, 4 and 5 get a
     * fixed voice, audio or default document icon. Only type 1, the type a tap opens as a video,
     * shows the play badge.
     */
    @Override
    public final void onBindChildViewHolder(ChildViewHolder childViewHolder, ExpandableGroup childGroup, int childIndex) {
        FileViewHolder fileViewHolder = (FileViewHolder) childViewHolder;
        RecycledFile file = (RecycledFile) childGroup.items.get(childIndex);
        Context context = fileViewHolder.itemView.getContext();
        int type = file.type;
        ImageView imageView = fileViewHolder.photoView;
        if (type == 1 || type == 2) {
            com.bumptech.glide.Glide.with(fileViewHolder.itemView.getContext()).load(RecycleBinDirs.getWhatsappFile(context, file.uuid)).into(imageView);
        } else if (type == 3) {
            com.bumptech.glide.Glide.with(fileViewHolder.itemView.getContext()).load(phone.clean.master.battery.antivirus.ora.R.drawable.ic_vector_icon_voice).into(imageView);
        } else if (type == 4) {
            com.bumptech.glide.Glide.with(fileViewHolder.itemView.getContext()).load(phone.clean.master.battery.antivirus.ora.R.drawable.ic_vector_doc_audio).into(imageView);
        } else if (type == 5) {
            com.bumptech.glide.Glide.with(fileViewHolder.itemView.getContext()).load(phone.clean.master.battery.antivirus.ora.R.drawable.ic_vector_doc_default).into(imageView);
        }
        ImageView imageView2 = fileViewHolder.playView;
        if (file.type == 1) {
            imageView2.setVisibility(0);
        } else {
            imageView2.setVisibility(8);
        }
        // The check mark comes from the shared set, so a rebound row reflects the current
        // selection.
        fileViewHolder.checkBox.setChecked(this.selectedFiles.contains(file));
    }

    @Override
    public final ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        return new FileViewHolder(MiscHelper.inflateView(viewGroup, phone.clean.master.battery.antivirus.ora.R.layout.grid_item_recycled_file_child, viewGroup, false));
    }

    /** Called by the recycle bin screen once the adapter is set: every group starts expanded. */
    public final void e() {
        expandAllGroups();
    }

    /**
     * Expands each group from the last index down to the first; a null group list leaves the list
     * unchanged.
     */
    public final void expandAllGroups() {
        List<? extends ExpandableGroup<RecycledFile>> groups = getGroups();
        if (groups != null) {
            for (int index = groups.size() - 1; index >= 0; index--) {
                expandGroup(groups.get(index));
            }
        }
    }

    /**
     * Holder for one file cell; both the cell and its check box send clicks to onClick.
     */
    public final class FileViewHolder extends ChildViewHolder {
        public final ImageCheckBox checkBox;
        public final ImageView photoView;
        public final ImageView playView;

        public FileViewHolder(View view) {
            super(view);
            this.photoView = (ImageView) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_recycled_photo);
            this.playView = (ImageView) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_play);
            ImageCheckBox imageCheckBox = (ImageCheckBox) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.cb_select);
            this.checkBox = imageCheckBox;
            imageCheckBox.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public final Checkable getCheckable() {
            return this.checkBox;
        }

        /**
         * Check box taps go to the base holder's selection handling. Other taps need a listener,
         * and the file is then opened by type: 2 goes to onPreviewClick, 1 as video, 5 as
         * document, 4 as audio, and 3 or any other type does nothing.
         */
        @Override
        public final void onClick(View view) {
            if (this.checkBox == view) {
                super.onClick(view);
                return;
            }
            RecycledFileAdapter recycledFileAdapter = RecycledFileAdapter.this;
            if (recycledFileAdapter.listener != null) {
                AdapterItemKey key = recycledFileAdapter.expandableList.getItemKey(getBindingAdapterPosition());
                Listener listener = recycledFileAdapter.listener;
                if (listener != null) {
                    RecycledFile file = (RecycledFile) recycledFileAdapter.expandableList.getGroup(key).items.get(key.childPosition);
                    int type = file.type;
                    // The rows are inflated with the list's context, the recycle bin activity.
                    FragmentActivity fileRecycleBinActivity = (FragmentActivity) view.getContext();
                    String uuid = file.uuid;
                    if (type == 2) {
                        listener.onPreviewClick(file);
                    } else if (type == 1) {
                        // Each opener gets the recycle bin copy located by uuid, not the file's
                        // former location.
                        RecycledFileOpener.openVideo(fileRecycleBinActivity, RecycleBinDirs.getWhatsappFile(fileRecycleBinActivity, uuid));
                    } else if (type == 5) {
                        RecycledFileOpener.openDocument(fileRecycleBinActivity, RecycleBinDirs.getWhatsappFile(fileRecycleBinActivity, uuid));
                    } else if (type == 4) {
                        RecycledFileOpener.openAudio(fileRecycleBinActivity, RecycleBinDirs.getWhatsappFile(fileRecycleBinActivity, uuid));
                    }
                }
            }
        }
    }

    /**
     * Holder for a group header: the partial check box selects or clears the group, and other
     * clicks go to the base header handling.
     */
    public final class GroupViewHolder extends ExpandableViewHolder {
        public final PartialCheckBox checkBox;
        public final ImageView arrowView;
        public final TextView dayLeftText;
        public final View gapView;

        /**
         * Turns the arrow from 180 to 360 degrees in 300 ms; collapseArrow turns it back over the
         * same range.
         */
        @Override
        public final void expandArrow() {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.arrowView, View.ROTATION, 180.0f, 360.0f);
            animator.setDuration(300);
            animator.start();
        }

        public GroupViewHolder(View view) {
            super(view);
            this.dayLeftText = (TextView) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.tv_left_days);
            PartialCheckBox partialCheckBox = (PartialCheckBox) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.pcb_select);
            this.checkBox = partialCheckBox;
            this.arrowView = (ImageView) view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_arrow);
            this.gapView = view.findViewById(phone.clean.master.battery.antivirus.ora.R.id.v_gap);
            partialCheckBox.setOnClickListener(this);
        }

        @Override
        public final void collapseArrow() {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.arrowView, View.ROTATION, 360.0f, 180.0f);
            animator.setDuration(300);
            animator.start();
        }

        /**
         * Partial (3) or empty (2) becomes fully checked and selects the group; fully checked
         * becomes empty and clears it. The box is updated here because setGroupSelected refreshes
         * from the row after the header onward.
         */
        @Override
        public final void onClick(View view) {
            PartialCheckBox partialCheckBox = this.checkBox;
            if (view == partialCheckBox) {
                int checkState = partialCheckBox.getCheckState();
                RecycledFileAdapter recycledFileAdapter = RecycledFileAdapter.this;
                if (checkState == 3 || checkState == 2) {
                    partialCheckBox.setCheckState(1);
                    RecycledFileAdapter.setGroupSelected(recycledFileAdapter, getBindingAdapterPosition(), true);
                    return;
                }
                partialCheckBox.setCheckState(2);
                RecycledFileAdapter.setGroupSelected(recycledFileAdapter, getBindingAdapterPosition(), false);
                return;
            }
            super.onClick(view);
        }
    }

    /**
     * onItemClick carries a null file for whole-group changes, and onItemLongClick is not called
     * anywhere in this adapter.
     */
    public interface Listener {
        void onItemClick(int position, RecycledFile recycledFile);

        void onItemLongClick(int position, RecycledFile recycledFile);

        void onPreviewClick(RecycledFile recycledFile);
    }
}
