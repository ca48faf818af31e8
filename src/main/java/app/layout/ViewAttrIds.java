package app.layout;

public final class ViewAttrIds {
    public static final int[] firstAttrIds = {};
    // android: orientation, padding (all, left, top, right, bottom), visibility (index 6), layout_width,
    // layout_height, layout margins (all, left, top, right, bottom), max and min width and height,
    // padding start and end, layout margin start and end, elevation (index 22)
    public static final int[] helperAttrIds = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969,
            16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039,
            16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840};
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
