/*
 * The two directions in which a layout can run.
 */
package app.ui.unit;

/**
 * The direction in which a layout runs: left to right or right to left.
 */
public enum LayoutDirection {
    Ltr,
    Rtl
}
