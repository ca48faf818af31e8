/*
 * An immutable record that ExpandableList.getItemKey builds for one flat position; its constants
 * match ExpandableAdapter's view types.
 */
package expandablemodel;

/**
 * Where a flat adapter position falls in an expandable list: a group row (type 2) or a child row
 * (type 1) of the group at groupPosition. Some callers name the same indices groupIndex and childIndex.
 */
public class AdapterItemKey {

    public static final int TYPE_CHILD = 1;
    public static final int TYPE_GROUP = 2;

    public final int type;
    public final int groupPosition;
    /**
     * -1 for a group row.
     */
    public final int childPosition;
    /**
     * Copies of groupPosition and childPosition, always equal to them.
     */
    public final int groupIndex;
    public final int childIndex;
    /**
     * The position the key was made for. It goes stale once any earlier group is expanded or
     * collapsed.
     */
    public final int flatPosition;

    public AdapterItemKey(int type, int groupPosition, int childPosition, int flatPosition) {
        this.type = type;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.groupIndex = groupPosition;
        this.childIndex = childPosition;
        this.flatPosition = flatPosition;
    }

}
