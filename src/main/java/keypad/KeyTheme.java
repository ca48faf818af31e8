/*
 * An immutable bundle of the two text colours that a key's views are built with, plus a subtitle
 * flag this class only stores.
 */
package keypad;

/**
 * Colours of a dial pad's keys, and whether a key shows its letters under the digit.
 */
public final class KeyTheme {
    public final int titleColor;
    public final int subtitleColor;
    public final boolean showSubtitle;

    public KeyTheme(int titleColor, int subtitleColor, boolean showSubtitle) {
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.showSubtitle = showSubtitle;
    }
}
