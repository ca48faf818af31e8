/*
 * An immutable pair of a group list and its adapter. It holds the list reference without copying
 * it, so changes to the list show through.
 */
package groups;

import expandable.ExpandableAdapter;
import expandablemodel.ExpandableGroup;

import java.util.List;

/**
 * Ties an expandable adapter to the groups it shows; rebuilt whenever the adapter gets new groups.
 */
public final class GroupHelper<T> {
    public final List<? extends ExpandableGroup<T>> groups;
    public final ExpandableAdapter adapter;

    public GroupHelper(List<? extends ExpandableGroup<T>> groups, ExpandableAdapter adapter) {
        this.groups = groups;
        this.adapter = adapter;
    }
}
