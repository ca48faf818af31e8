/*
 * Holds one shared table of thirteen int values; the array is public and mutable, so a write
 * through it affects every reader.
 */
package ui.attr;

public final class Attrs {
    public static final int[] ATTRS = {
            16843071, 16843072, 2130968783, 2130968784, 2130968785, 2130968787, 2130968788,
            2130968789, 2130969001, 2130969002, 2130969004, 2130969005, 2130969007
    };
}
