/*
 * Switches off change animations only; add, remove and move animations keep the
 * DefaultItemAnimator behaviour.
 */
package anim;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of photo grids: rows fade in and out as usual, but a row whose selection changes
 * is redrawn in place instead of cross-fading.
 */
public final class PhotoItemAnimator extends DefaultItemAnimator {
    public PhotoItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
