/*
 * Turns a list of groups into one flat run of RecyclerView rows: a header for each group, followed
 * by one row per item when the group's flag in expandableList.expanded is set. Every adapter call
 * walks the groups to turn its flat position into an AdapterItemKey, so counts, view types and
 * binding always follow the current flags. Holders created here send header taps to toggleGroupAt
 * and check taps to onChildChecked. The groups list and the expanded array must keep the same
 * length, and every change to either needs the matching notify call.
 */
package expandable;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import expandablecallback.ItemSelectionCallback;
import expandableholder.ChildViewHolder;
import expandableholder.ExpandableViewHolder;
import expandablemodel.AdapterItemKey;
import expandablemodel.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-level list: group headers that expand to show their children. Rows are numbered in one
 * flat list of the headers and the children of expanded groups; expandableList converts between
 * flat positions and (group, child) keys. Child rows carry a check box that toggles the child and
 * reports it to selectionCallback.
 */
public abstract class ExpandableAdapter<G extends ExpandableGroup<T>, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_CHILD = 1;
    public static final int TYPE_GROUP = 2;

    public final ExpandableList expandableList;
    public ItemSelectionCallback selectionCallback;
    public groups.GroupHelper groupHelper;

    public ExpandableAdapter(List<? extends G> groups) {
        // A null list becomes an empty one, and the new expanded array starts every group
        // collapsed.
        this.expandableList = new ExpandableList(groups == null ? new ArrayList<G>() : groups);
    }

    public abstract ExpandableViewHolder onCreateGroupViewHolder(ViewGroup parent);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent);

    public abstract void onBindGroupViewHolder(ExpandableViewHolder holder, int groupPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, ExpandableGroup group, int childPosition);

    public List<? extends ExpandableGroup<T>> getGroups() {
        return expandableList.groups;
    }

    /**
     * Replaces the groups, collapsing all of them.
     */
    public void updateItems(List<? extends G> groups, boolean keepExpanded) {
        boolean[] expanded = expandableList.expanded;
        expandableList.groups = groups == null ? new ArrayList<G>() : groups;
        expandableList.expanded = new boolean[expandableList.groups.size()];
        if (keepExpanded) {
            // Flags are copied by index, not by group. Old flags [true, false, true] with two new
            // groups give [true, false], whatever groups now sit at those indices.
            System.arraycopy(expanded, 0, expandableList.expanded, 0, Math.min(expanded.length, expandableList.expanded.length));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One header per group plus the items of expanded groups. For groups of 2, 3 and 1 items
        // with the first and last expanded, the count is 3 + 1 + 2 = 6.
        return expandableList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return expandableList.getItemKey(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            ExpandableViewHolder holder = onCreateGroupViewHolder(parent);
            holder.setOnGroupClickListener(this::toggleGroupAt);
            return holder;
        }
        ChildViewHolder holder = onCreateChildViewHolder(parent);
        holder.setOnChildCheckedListener(this::onChildChecked);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterItemKey key = expandableList.getItemKey(position);
        ExpandableGroup group = expandableList.getGroup(key);
        if (key.type == TYPE_GROUP) {
            // The flat position of the header is passed here, not the group's index. In the 6-row
            // example the third group gets 4.
            onBindGroupViewHolder((ExpandableViewHolder) holder, position, group);
        } else {
            onBindChildViewHolder((ChildViewHolder) holder, (ExpandableGroup) group, key.childPosition);
        }
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        // indexOf goes by equals, which ExpandableGroup does not override, so only the same
        // instance is found. A group not in the list reads as collapsed.
        int index = expandableList.groups.indexOf(group);
        return index >= 0 && expandableList.expanded[index];
    }

    public boolean isGroupExpanded(int groupPosition) {
        // The index is not checked: a position outside the groups throws
        // ArrayIndexOutOfBoundsException.
        return expandableList.expanded[groupPosition];
    }

    public void expandGroup(ExpandableGroup group) {
        int index = expandableList.groups.indexOf(group);
        // toggleGroupAt always flips the flag, so the state is checked first. An unknown or
        // already expanded group is left alone.
        if (index >= 0 && !expandableList.expanded[index]) {
            toggleGroupAt(expandableList.getFlatPosition(group));
        }
    }

    public void collapseGroup(ExpandableGroup group) {
        int index = expandableList.groups.indexOf(group);
        if (index >= 0 && expandableList.expanded[index]) {
            toggleGroupAt(expandableList.getFlatPosition(group));
        }
    }

    /**
     * Expands or collapses the group whose header is at flatPosition; returns true when the group
     * is expanded afterwards.
     */
    public boolean toggleGroupAt(int flatPosition) {
        // Rejects -1 from an unbound holder and any stale position by returning false, which the
        // header holder then plays as a collapse.
        if (flatPosition < 0 || flatPosition >= getItemCount()) {
            return false;
        }
        // flatPosition may be a child row, which toggles that child's whole group. The header's
        // position is therefore looked up again for the notifications.
        AdapterItemKey key = expandableList.getItemKey(flatPosition);
        int groupPosition = key.groupPosition;
        int childCount = expandableList.groups.get(groupPosition).items.size();
        int headerPosition = expandableList.getFlatPosition(expandableList.groups.get(groupPosition));
        boolean expand = !expandableList.expanded[groupPosition];
        // The flag is flipped before notifying, so getItemCount already gives the new count when
        // RecyclerView reacts.
        expandableList.expanded[groupPosition] = expand;
        notifyItemChanged(headerPosition);
        if (childCount > 0) {
            if (expand) {
                // Children follow the header: expanding a group of 3 whose header is at 4 inserts
                // rows 5 to 7.
                notifyItemRangeInserted(headerPosition + 1, childCount);
            } else {
                notifyItemRangeRemoved(headerPosition + 1, childCount);
            }
        }
        return expand;
    }

    /**
     * A child's check box was toggled; wasChecked is its state before the toggle.
     */
    public void onChildChecked(View view, boolean wasChecked, int flatPosition) {
        if (flatPosition < 0 || flatPosition >= getItemCount()) {
            return;
        }
        AdapterItemKey key = expandableList.getItemKey(flatPosition);
        // After a list change the position may belong to a header; only child rows are reported.
        if (key.type != TYPE_CHILD) {
            return;
        }
        ItemSelectionCallback callback = selectionCallback;
        if (callback != null) {
            callback.onChildCheckChanged(wasChecked, (ExpandableGroup) expandableList.getGroup(key), key.childPosition);
        }
    }

    /**
     * The groups and which are expanded, with the conversions between flat row positions and
     * (group, child) keys.
     */
    public final class ExpandableList {
        public List<? extends ExpandableGroup<T>> groups;
        public boolean[] expanded;

        public ExpandableList(List<? extends ExpandableGroup<T>> groups) {
            this.groups = groups;
            this.expanded = new boolean[groups.size()];
        }

        /**
         * items is read directly, so every group needs a non-null item list.
         */
        public int rowCount(int groupPosition) {
            return expanded[groupPosition] ? groups.get(groupPosition).items.size() + 1 : 1;
        }

        public int getVisibleItemCount() {
            int count = 0;
            for (int index = 0; index < groups.size(); index++) {
                count += rowCount(index);
            }
            return count;
        }

        /**
         * Subtracts each group's row count until the position falls inside one group: offset 0 is
         * that group's header and offset k is item k - 1. With rows 3, 1 and 2, flat 2 is item 1
         * of the first group, flat 3 is the second header and flat 4 is the third header.
         */
        public AdapterItemKey getItemKey(int flatPosition) {
            int remaining = flatPosition;
            for (int index = 0; index < groups.size(); index++) {
                int rows = rowCount(index);
                if (remaining == 0) {
                    return new AdapterItemKey(TYPE_GROUP, index, -1, flatPosition);
                }
                if (remaining < rows) {
                    return new AdapterItemKey(TYPE_CHILD, index, remaining - 1, flatPosition);
                }
                remaining -= rows;
            }
            throw new IndexOutOfBoundsException("Unknown flat position " + flatPosition);
        }

        public ExpandableGroup getGroup(AdapterItemKey key) {
            return groups.get(key.groupPosition);
        }

        /**
         * The flat position of the group's header row, or -1 for a group not in the list.
         */
        public int getFlatPosition(ExpandableGroup group) {
            int index = groups.indexOf(group);
            if (index < 0) {
                return -1;
            }
            int position = 0;
            // Sums the rows of the earlier groups. In the 3, 1, 2 example the third group's header
            // is at 3 + 1 = 4.
            for (int before = 0; before < index; before++) {
                position += rowCount(before);
            }
            return position;
        }
    }
}
