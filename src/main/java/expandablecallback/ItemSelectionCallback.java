/*
 * The type parameter T is not used by the method, and ExpandableAdapter holds the callback as a
 * raw type.
 */
package expandablecallback;

import expandablemodel.ExpandableGroup;

/**
 * Told when a child row's check box is tapped: its state before the tap, its group and its index
 * in the group.
 */
public interface ItemSelectionCallback<T> {
    void onChildCheckChanged(boolean wasChecked, ExpandableGroup childGroup, int childPosition);
}
