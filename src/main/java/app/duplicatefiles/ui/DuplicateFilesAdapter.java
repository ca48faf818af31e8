/*
 * Shows duplicate files in sections: each SizedFileGroup is a header row followed by one row per
 * file, and each file row has a checkbox. Which files are checked lives in each group's own
 * selection set, while selectedCount and selectedSize keep running totals across all groups. A
 * checkbox click changes the totals by one file, and selectAll rebuilds them through
 * recalculateSelection. Each of these paths ends in updateDeleteButton, which reports the totals
 * to the SelectionListener. A click elsewhere on a file row does not change the selection and only
 * hands that file to the listener.
 */
package app.duplicatefiles.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.SectionedAdapter;
import app.foreground.StringUtils;
import app.ui.util.DisplayHelper;

import ui.layout.MiscHelper;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import filetypes.FileTypes;

import filegroup.SizedFileGroup;

import java.util.HashSet;
import java.util.List;

import ora.lib.elvifen.model.FileInfo;
import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final class DuplicateFilesAdapter extends SectionedAdapter implements ThinkRecyclerView.EmptyStateChecker {

    /**
     * Running totals over every group's selection set. onClick adjusts them one file at a time,
     * while recalculateSelection rebuilds them from scratch. Any code that edits a selection set
     * directly must call recalculateSelection afterwards to keep the totals matched.
     */
    public int selectedCount = 0;
    public long selectedSize = 0;
    /**
     * May stay null; both places that call it check for null first.
     */
    public SelectionListener listener;

    public interface SelectionListener {
        void onSelectionChanged(long selectedCount, long totalCount, long selectedSize);

        void onItemClicked(FileInfo fileInfo);

        void onCheckItem(FileInfo fileInfo);

        void onExpand();
    }

    public final void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public DuplicateFilesAdapter() {
        // Stable ids let RecyclerView match row views to items across notifyDataSetChanged;
        // getItemId supplies them.
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int rawPosition) {

        // Rows of type 1 all return one constant id. Any other row is first resolved into a group
        // index and a child index.
        int itemType = SectionUtils.getItemType(rawPosition, items);
        if (itemType == 1) {
            return -2137403731; // simply all groups have the same id
        }

        Position position = SectionUtils.getPosition(rawPosition, items);
        final SizedFileGroup group = (SizedFileGroup) getGroup(position.group);
        final int child = position.child;
        // A negative child is keyed by the hash of the group's size written as a decimal string. A
        // file row uses the hash of its path, so the id follows the file rather than its position.
        return child < 0
                ? String.valueOf(group.size).hashCode()
                : group.files.get(child).path.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        // Reports the empty state to ThinkRecyclerView when the sectioned adapter holds no rows at
        // all.
        return itemCount == 0;
    }

    public final class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final ImageView playIcon;
        public final TextView nameView;
        public final TextView dateView;
        public final TextView sizeView;
        public final ImageCheckBox checkBox;

        public FileViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            playIcon = itemView.findViewById(R.id.iv_play);
            nameView = itemView.findViewById(R.id.tv_name);
            dateView = itemView.findViewById(R.id.tv_date);
            sizeView = itemView.findViewById(R.id.tv_size);
            checkBox = itemView.findViewById(R.id.v_check_box);
            checkBox.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // The checkbox toggles this file in its group's selection and updates both totals. Any
            // other click on the row leaves the selection alone and only passes the file to the
            // listener.
            if (v == checkBox) {
                Position position = SectionUtils.getPosition(getBindingAdapterPosition(), items);
                final SizedFileGroup group = (SizedFileGroup) getGroup(position.group);
                // A group lookup that yields null, or a child index outside 0 to size-1, ends the
                // click with no change.
                if (group == null) return;

                final int child = position.child;
                if (child >= 0 && child < group.files.size()) {
                    final FileInfo file = group.files.get(child);
                    final HashSet<FileInfo> selection = group.selection;
                    // Worked example: with selectedCount 2 and selectedSize 300, unchecking a
                    // 100-byte file gives 1 and 200, and checking it again restores 2 and 300.
                    if (selection.contains(file)) {
                        selection.remove(file);
                        selectedCount--;
                        selectedSize -= file.size;
                    } else {
                        selection.add(file);
                        selectedCount++;
                        selectedSize += file.size;
                    }
                    // A full refresh redraws every checkbox from the selection sets; the new
                    // totals then go to the listener.
                    notifyDataSetChanged();
                    updateDeleteButton();
                }
            } else {
                Position position = SectionUtils.getPosition(getBindingAdapterPosition(), items);
                final SizedFileGroup group = (SizedFileGroup) getGroup(position.group);
                if (group == null) return;

                final int child = position.child;
                if (child >= 0 && child < group.files.size()) {
                    final FileInfo file = group.files.get(child);
                    // The listener shows the file's details.
                    if (listener != null) {
                        listener.onItemClicked(file);
                    }
                }
            }
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createGroupViewHolder(ViewGroup parent) {
        View itemView = MiscHelper.inflateView(parent, R.layout.view_duplicate_files_header, parent, false);
        return new HeaderViewHolder(itemView);
    }

    @Override
    public final RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent) {
        View itemView = MiscHelper.inflateView(parent, R.layout.view_duplicate_files_child, parent, false);
        return new FileViewHolder(itemView);
    }

    @Override
    public final void bindGroupViewHolder(RecyclerView.ViewHolder viewHolder, int groupPos) {
        // headers bind no data, the holder type is only checked
        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
    }

    @Override
    public final void bindChildViewHolder(RecyclerView.ViewHolder viewHolder, int groupPos, int childPos) {
        FileViewHolder holder = (FileViewHolder) viewHolder;
        SizedFileGroup group = (SizedFileGroup) getGroup(groupPos);
        FileInfo file = group.files.get(childPos);
        // The checked state is read from the group's selection set on every bind, so a reused
        // holder shows the right state for its new file.
        holder.checkBox.setChecked(group.selection.contains(file));
        int fileType = FileTypes.getFileType(file.mimeType);
        // Images and videos load a thumbnail from the file path through Glide, with a placeholder
        // icon; other types show a static icon chosen by MIME type. playIcon is set in all three
        // branches because a holder can be reused for a row of a different type.
        if (fileType == 9) { // image
            com.bumptech.glide.Glide.with(holder.iconView.getContext())
                    .load(file.path)
                    .centerCrop()
                    .placeholder(R.drawable.ic_vector_doc_image)
                    .into(holder.iconView);
            holder.playIcon.setVisibility(View.GONE);
        } else if (fileType == 12) { // video
            com.bumptech.glide.Glide.with(holder.iconView.getContext())
                    .load(file.path)
                    .centerCrop()
                    .placeholder(R.drawable.ic_vector_doc_video)
                    .into(holder.iconView);
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setImageDrawable(FileTypes.getFileIcon(holder.iconView.getContext(), file.mimeType));
            holder.playIcon.setVisibility(View.GONE);
        }
        holder.nameView.setText(file.getDisplayName());
        holder.sizeView.setText(StringUtils.formatSize(1, file.size));
        TextView textView = holder.dateView;
        Context context = textView.getContext();
        textView.setText(DisplayHelper.formatDateTime(file.modifiedTime, context));
    }

    public final void selectAll() {
        for (int i = 0, count = items.size(); i < count; i++) {
            SizedFileGroup group = (SizedFileGroup) getGroup(i);
            HashSet<FileInfo> selection = group.selection;
            selection.clear();

            List<FileInfo> files = group.files;
            // Starting at index 1 leaves the first file of each group unchecked, so one copy
            // always stays. A group of three files ends with files 1 and 2 selected, and a group
            // of one file ends with none.
            for (int j = 1, filesSize = files.size(); j < filesSize; j++) {
                selection.add(files.get(j));
            }
        }
        // The sets were rebuilt wholesale, so the totals are recounted rather than adjusted.
        // recalculateSelection also notifies the listener before the list is redrawn.
        recalculateSelection();
        notifyDataSetChanged();
    }

    public final void recalculateSelection() {
        // Both totals are zeroed and then summed over every group. For example, groups selecting
        // files of 40 and 60 bytes and a file of 100 bytes give a count of 3 and a size of 200.
        selectedCount = 0;
        selectedSize = 0;
        for (int i = 0, count = items.size(); i < count; i++) {
            SizedFileGroup group = (SizedFileGroup) getGroup(i);
            HashSet<FileInfo> selection = group.selection;
            for (FileInfo file : selection) {
                selectedSize += file.size;
            }
            selectedCount += selection.size();
        }
        updateDeleteButton();
    }

    public final void updateDeleteButton() {
        if (listener != null) {
            // The listener enables the delete button and shows the selected size on it.
            listener.onSelectionChanged(selectedCount, SectionUtils.countItems(items), selectedSize);
        }
    }
}
