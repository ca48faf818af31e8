package expandablemodel;

import java.util.List;

/**
 * A group whose children can be checked; its items are the child rows.
 */
public class ChildGroup<T> extends ExpandableGroup<T> {

    public ChildGroup(String title, List<T> items) {
        super(title, items);
    }
}
