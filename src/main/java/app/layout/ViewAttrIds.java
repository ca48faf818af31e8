package app.layout;

public final class ViewAttrIds {
    public static final int[] firstAttrIds = {};
    public static final int[] helperAttrIds = {};
    public static final int[] thirdAttrIds = {};
    public static final int[] fourthAttrIds = {};
    public static final int[] fifthAttrIds = {};
    public static final int[] sixthAttrIds = {};
    public static final int[] seventhAttrIds = {};
    public static final int[] eighthAttrIds = {};
    public static final int[] ratingAttrIds = {2130969729, 2130969732};
    public static final int[] elevationAttrIds = {16842972, 16843551, 2130969443, 2130969694, 2130970266};
    public static final int[] visibilityAttrIds = {16842960, 2130968992};
    public static final int[] ninthAttrIds = {};
    public static final int[] tenthAttrIds = {2130968992, 2130969835, 2130969836, 2130969837, 2130969838};
}
