/*
 * Adds one read-only number, daysLeft, to the generic expandable group; the title and items go to
 * the base class unchanged.
 */
package filegroups;

import java.util.List;

import expandablemodel.ExpandableGroup;

/**
 * Recycled files grouped by the days left before they are deleted for good.
 */
public class ExpiringGroup<T> extends ExpandableGroup<T> {
    /**
     * Set once in the constructor and never changed afterwards.
     */
    public final int daysLeft;

    public ExpiringGroup(int daysLeft, String title, List<T> items) {
        super(title, items);
        this.daysLeft = daysLeft;
    }
}
