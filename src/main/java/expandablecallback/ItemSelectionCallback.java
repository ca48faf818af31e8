package expandablecallback;

import expandablemodel.ChildGroup;

/**
 * Told when a child row's check box is tapped: its state before the tap, its group and its index
 * in the group.
 */
public interface ItemSelectionCallback<T> {
    void onChildCheckChanged(boolean wasChecked, ChildGroup childGroup, int childPosition);
}
