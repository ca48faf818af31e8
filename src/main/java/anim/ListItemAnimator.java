/*
 * Turning off change animations makes a changed row rebind in the same holder instead of
 * cross-fading two copies.
 */
package anim;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Animates rows coming and going, but not rows that are only rebound (a check box toggled), so
 * they do not flash.
 */
public final class ListItemAnimator extends DefaultItemAnimator {

    public ListItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
