/*
 * An immutable pair of text colours that DialCellView applies when it first creates its title and
 * subtitle views.
 */
package applock.anim;

public final class DialTheme {

    public final int titleColor;

    public final int subtitleColor;

    public DialTheme(int titleColor, int subtitleColor) {
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
    }
}
