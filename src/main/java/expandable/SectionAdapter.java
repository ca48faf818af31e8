/*
 * Builds on ExpandableAdapter without keeping data of its own. The public expandableList and items
 * fields hide the superclass field of the same name and point at one SectionList, and both that
 * wrapper and PositionIndex reach the real groups and flags through list(). Superclass code such
 * as getItemCount and toggleGroupAt still uses its own field, so both routes read the same state.
 * The default creators return null and the default binders do nothing, so a subclass must override
 * at least one creator per row type.
 */
package expandable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import expandableholder.ChildViewHolder;
import expandableholder.ExpandableViewHolder;
import expandablemodel.AdapterItemKey;
import expandablemodel.ExpandableGroup;

/**
 * An expandable list whose subclasses make and bind their rows under one of three sets of names
 * (onCreate.../onBind..., create.../bind..., create.../bind...ViewHolder); each set has a default
 * here that hands on to the others, so a subclass overrides the set it uses. Every group may be
 * a plain ExpandableGroup. expandableList (also items) converts between flat row positions and
 * keys, under the names the subclasses use.
 */
public abstract class SectionAdapter<GVH extends ExpandableViewHolder, CVH extends ChildViewHolder, T>
        extends ExpandableAdapter<ExpandableGroup<T>, T> {

    /**
     * Assigned in the constructor body, after the superclass list exists; items refers to the same
     * object.
     */
    public final SectionList expandableList;
    public final SectionList items;

    /**
     * Initialized after super(groups) returns, so getGroups() in PositionIndex already sees the
     * constructor's groups.
     */
    public final PositionIndex positionIndex = new PositionIndex();

    public SectionAdapter(List<? extends ExpandableGroup<T>> groups) {
        super(groups);
        this.expandableList = new SectionList();
        this.items = this.expandableList;
    }

    public SectionAdapter() {
        this(null);
    }

    @Override
    public void updateItems(List<? extends ExpandableGroup<T>> groups, boolean keepExpanded) {
        super.updateItems(groups, keepExpanded);
        // The superclass swaps in a new list object, so without this groupList would still point
        // at the old one.
        positionIndex.groupList = getGroups();
    }

    public void setGroups(List<? extends ExpandableGroup<T>> groups, boolean keepExpanded) {
        updateItems(groups, keepExpanded);
    }

    public void expandAllGroups() {
        // Sets every flag and refreshes all rows at once instead of inserting each group's
        // children.
        java.util.Arrays.fill(list().expanded, true);
        notifyDataSetChanged();
    }

    /** Row keys by flat position, groups by key, and each group's header row. */
    public final class PositionIndex {
        /**
         * Only updateItems refreshes this field; assigning ExpandableList.groups directly leaves
         * it pointing at the old list.
         */
        public List<? extends ExpandableGroup<T>> groupList = getGroups();

        public AdapterItemKey keyAt(int flatPosition) {
            return list().getItemKey(flatPosition);
        }

        public ExpandableGroup groupOf(AdapterItemKey key) {
            return list().getGroup(key);
        }

        public int flatGroupPosition(int groupIndex) {
            // groupIndex indexes getGroups(); an out-of-range index makes List.get throw.
            return list().getFlatPosition(getGroups().get(groupIndex));
        }
    }

    /**
     * The cast is needed because expandableList written here names the hiding SectionList field.
     */
    private ExpandableAdapter<ExpandableGroup<T>, T>.ExpandableList list() {
        return ((ExpandableAdapter<ExpandableGroup<T>, T>) this).expandableList;
    }

    /** The flat-position conversions of the list. */
    public final class SectionList {
        public AdapterItemKey getItemKey(int flatPosition) {
            return list().getItemKey(flatPosition);
        }

        public AdapterItemKey getItemPosition(int flatPosition) {
            return getItemKey(flatPosition);
        }

        public AdapterItemKey getListPosition(int flatPosition) {
            return getItemKey(flatPosition);
        }

        public ExpandableGroup getGroup(AdapterItemKey key) {
            return list().getGroup(key);
        }

        public ExpandableGroup getGroupForKey(AdapterItemKey key) {
            return getGroup(key);
        }

        public int getFlatGroupPosition(ExpandableGroup group) {
            return list().getFlatPosition(group);
        }
    }

    @SuppressWarnings("unchecked")
    public GVH createGroupViewHolder(ViewGroup parent) {
        // ExpandableAdapter.onCreateViewHolder sets a listener on the result at once, so either
        // this method or onCreateGroupViewHolder must be overridden to return a holder.
        return null;
    }

    public CVH createChildViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public ExpandableViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        return createGroupViewHolder(parent);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent) {
        return createChildViewHolder(parent);
    }

    @Override
    public void onBindGroupViewHolder(ExpandableViewHolder holder, int flatPosition, ExpandableGroup group) {
        // bindGroup runs before bindGroupViewHolder, and both are empty by default.
        bindGroup(holder, flatPosition, group);
        bindGroupViewHolder(holder, flatPosition, group);
    }

    public void bindGroup(ExpandableViewHolder holder, int flatPosition, ExpandableGroup group) {}

    public void bindGroupViewHolder(ExpandableViewHolder holder, int flatPosition, ExpandableGroup group) {}

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, ExpandableGroup group, int childPosition) {
        // Gets no flat position, so binders receive RecyclerView.NO_POSITION (-1).
        // onBindViewHolder below calls the four-argument form with the real position.
        onBindChildViewHolder(holder, RecyclerView.NO_POSITION, group, childPosition);
    }

    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childPosition) {
        bindChild(holder, flatPosition, group, childPosition);
        bindChildViewHolder(holder, flatPosition, group, childPosition);
    }

    public void bindChild(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childPosition) {}

    public void bindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childPosition) {}

    /** Binds by the row's key, handing the flat position on to the binders. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterItemKey key = expandableList.getItemKey(position);
        ExpandableGroup group = expandableList.getGroup(key);
        if (key.type == TYPE_GROUP) {
            onBindGroupViewHolder((ExpandableViewHolder) holder, position, group);
            // Runs on every bind, so a recycled header shows its own group's arrow rather than the
            // one it showed last.
            if (isGroupExpanded(group)) {
                ((ExpandableViewHolder) holder).expandArrow();
            } else {
                ((ExpandableViewHolder) holder).collapseArrow();
            }
        } else {
            // Unlike the superclass, passes the flat position along with the item's index in its
            // group.
            onBindChildViewHolder((ChildViewHolder) holder, position, group, key.childPosition);
        }
    }
}
