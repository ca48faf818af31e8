/*
 * Holds five public int arrays of attribute resource ids for other code to read.
 */
package styleable;

public final class StyleableIds {
    /**
     * The arrays are shared and writable, and readers find an entry by its index, so changing or
     * reordering a value changes what every caller reads there.
     */
    public static final int[] rowAttrs = new int[]{16843173, 16843551, 16844359, 2130968639, 2130969389};
    public static final int[] tabAttrs = new int[]{2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258};
    public static final int[] textAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969250, 2130969259, 2130969260, 2130969261, 2130970238};
    public static final int[] viewAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] iconAttrs = new int[]{16843173, 16844052};
}
