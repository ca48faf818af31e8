package filegroups;

import java.util.List;

import expandablemodel.ChildGroup;

/**
 * Recycled files grouped by the days left before they are deleted for good.
 */
public class ExpiringGroup<T> extends ChildGroup<T> {
    public final int daysLeft;

    public ExpiringGroup(int daysLeft, String title, List<T> items) {
        super(title, items);
        this.daysLeft = daysLeft;
    }
}
