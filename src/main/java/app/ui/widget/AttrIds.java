/*
 * Holds fixed arrays of attribute resource ids, one array for each group of related attributes.
 * Within each array the ids are in ascending order, which is how obtainStyledAttributes expects
 * the arrays it is given. A reader finds each attribute's value at that attribute's index in the
 * array, so inserting or reordering ids shifts those indexes.
 */
package app.ui.widget;

public final class AttrIds {

    public static final int[] attrsAnimated = new int[]{
            2130968659,
            2130968660,
            2130969844
    };

    public static final int[] attrsBorder = new int[]{
            2130968661,
            2130968662
    };

    public static final int[] attrsCorner = new int[]{
            2130968667,
            2130968668
    };

    public static final int[] attrsShadow = new int[]{
            2130969035,
            2130969036,
            2130969037,
            2130969038,
            2130969039
    };

    public static final int[] attrsColor = new int[]{
            2130969309,
            2130969310,
            2130969311,
            2130969312
    };

    public static final int[] attrsPadding = new int[]{
            2130969710
    };

    public static final int[] attrsMargin = new int[]{
            2130969711
    };

    public static final int[] attrsIcon = new int[]{
            2130968805,
            2130970240
    };

    public static final int[] attrsText = new int[]{
            2130970005,
            2130970006
    };

    /**
     * Holds the same two ids as attrsIcon in the same order, so both arrays read the same
     * attributes.
     */
    public static final int[] attrsLabel = new int[]{
            2130968805,
            2130970240
    };

    public static final int[] attrsToolbar = new int[]{
            2130969144,
            2130969488,
            2130969489,
            2130969491,
            2130969492,
            2130969493,
            2130969494,
            2130969542,
            2130969543,
            2130969544,
            2130969989
    };

    public static final int[] attrsDialog = new int[]{
            2130970067,
            2130970068,
            2130970069,
            2130970070,
            2130970071,
            2130970072,
            2130970073,
            2130970074,
            2130970075,
            2130970076,
            2130970077,
            2130970078
    };
}
