/*
 * Flattens a list of sections into RecyclerView rows: each section is one group row of type 1
 * followed by getItemCount child rows of type 2. SectionUtils walks the sections from the start to
 * map a flat position to a type or to a group and child Position, so each lookup takes time linear
 * in the number of sections. itemCount caches the total row count and is recomputed by setGroups.
 * Subclasses create and bind the two holder kinds, and the payload bind variants fall back to the
 * plain ones.
 */
package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionedAdapter<
        G extends SectionedAdapter.Section,
        GVH extends RecyclerView.ViewHolder,
        CVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * itemCount must be recomputed whenever this list changes, which setGroups does.
     */
    public final List<G> items = new ArrayList<>();
    public int itemCount;

    public SectionedAdapter() {
        // The list is still empty here, so the count starts at 0.
        itemCount = SectionUtils.countItems(items);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Throws for a position at or past the last row.
        return SectionUtils.getItemType(position, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than 1 gets a child holder.
        if (viewType == 1) {
            return createGroupViewHolder(parent);
        } else {
            return createChildViewHolder(parent);
        }
    }

    public abstract CVH createChildViewHolder(ViewGroup parent);

    public abstract GVH createGroupViewHolder(ViewGroup parent);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Position groupPosition = SectionUtils.getPosition(position, items);
        int childPosition = groupPosition.child;
        // A child of -1 marks the group row itself.
        if (childPosition < 0) {
            bindGroupViewHolderWithPayloads(groupPosition.group, position, holder, payloads);
        } else {
            // Unchecked cast; the holder is assumed to be one made by createChildViewHolder.
            bindChildViewHolderWithPayloads((CVH) holder, groupPosition.group, childPosition, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Position groupPosition = SectionUtils.getPosition(position, items);
        int childPosition = groupPosition.child;

        if (childPosition < 0) {
            bindGroupViewHolder(holder, groupPosition.group);
        } else {
            bindChildViewHolder(holder, groupPosition.group, childPosition);
        }
    }

    /**
     * By default, payloads and the flat position are ignored and the plain bind runs.
     */
    @SuppressWarnings({"unchecked", "NullableProblems"})
    public void bindChildViewHolderWithPayloads(CVH holder, int groupPosition, int childPosition, int flatPosition,
                                                List<Object> payloads) {
        bindChildViewHolder(holder, groupPosition, childPosition);
    }

    /**
     * By default, payloads and the flat position are ignored and the plain group bind runs.
     */
    @SuppressWarnings("NullableProblems")
    public void bindGroupViewHolderWithPayloads(int groupPosition, int flatPosition, RecyclerView.ViewHolder holder,
                                                List payloads) {
        bindGroupViewHolder(holder, groupPosition);
    }

    public abstract void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition);

    public abstract void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition);

    /**
     * Returns null for an index outside the list instead of throwing.
     */
    public final G getGroup(int index) {
        G result = null;
        if (index >= 0 && index < items.size()) {
            result = items.get(index);
        }
        return result;
    }

    /**
     * A null list simply clears the sections. No notify method is called here.
     */
    public final void setGroups(List<G> groups) {
        items.clear();
        if (groups != null) {
            items.addAll(groups);
        }
        itemCount = SectionUtils.countItems(items);
    }

    public interface Section {
        int getItemCount();
    }

    /**
     * Utilities for manipulating sections.
     */
    public static final class SectionUtils {
        /**
         * Example: sections with 2 and 0 children give (1 + 2) + (1 + 0) = 4 rows.
         */
        public static <G extends Section> int countItems(List<G> groups) {
            int count = 0;
            for (G group : groups) {
                count += 1 + group.getItemCount();
            }
            return count;
        }

        public static int getItemType(int flatPosition, List groups) {
            int adjPosition = 0;
            for (Object o : groups) {
                // Group
                if (flatPosition == adjPosition) {
                    return 1;
                }
                adjPosition += 1; // for group

                final Section group = (Section) o;
                // Child
                adjPosition += group.getItemCount();
                // With counts [2, 0] at position 2, the first section takes adjPosition to 3, and
                // 2 < 3 makes it a child.
                if (flatPosition < adjPosition) {
                    return 2;
                }
            }
            // Reached when the position is at or beyond the total row count, or when there are no
            // sections.
            throw new IllegalStateException("Could not find item type for item position " + flatPosition);
        }

        /**
         * Converts flat position to (group, child) position.
         *
         * @param flatPosition flat adapter position
         */
        public static Position getPosition(int flatPosition, List groups) {
            // group starts at 0 and is incremented once for each section skipped.
            Position result = new Position();
            result.child = -1; // set group by default
            int adjPosition = 0;
            for (Object o : groups) {
                // Group
                if (flatPosition == adjPosition) {
                    result.child = -1;
                    break;
                }
                adjPosition += 1; // for group

                final Section group = (Section) o;
                // Child
                result.child = flatPosition - adjPosition;
                int childCount = group.getItemCount();
                if (result.child < childCount) {
                    break;
                }

                // A position past the end does not throw. For example, position 4 with counts [2,
                // 0] returns group 2 and child 0.
                adjPosition += childCount; // for children
                result.group += 1;
            }
            return result;
        }
    }

    /**
     * Group and child position in a grouped list.
     */
    public static final class Position {
        public int group;
        /**
         * -1 means the group row; 0 and above index a child within the group.
         */
        public int child;

        @Override
        public String toString() {
            return "Position{" +
                    "group=" + group +
                    ", child=" + child +
                    '}';
        }
    }
}
