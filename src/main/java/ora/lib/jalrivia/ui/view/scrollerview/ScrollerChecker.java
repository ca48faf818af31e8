/*
 * Bounds check the snapping strip runs before it accepts a settled item as selected; a position
 * passes only from 0 up to one less than the item count.
 */
package ora.lib.jalrivia.ui.view.scrollerview;

/**
 * Decides whether the item the strip settled on may become the selected one.
 */
public class ScrollerChecker {

    /** True for a position inside the list. */
    public boolean check(int position, int itemCount) {
        return position >= 0 && position < itemCount;
    }
}
