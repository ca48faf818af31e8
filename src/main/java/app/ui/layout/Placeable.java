/*
 * A measured child with a width and height, which a parent positions through PlacementScope. The
 * scope's parent width and direction are static and shared by every scope, so they must be set
 * before placeRelative is called.
 */
package app.ui.layout;

import app.ui.unit.LayoutDirection;

/**
 * The outcome of measuring one child: a size that its parent then places.
 */
public abstract class Placeable {
    public int width;
    public int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Places this child at the given position inside its parent. */
    public abstract void placeAt(int x, int y);

    /**
     * Where children are placed: the width and layout direction of the parent that is placing
     * them, set while a measure result places its children.
     */
    public abstract static class PlacementScope {
        public static int parentWidth;
        public static LayoutDirection parentLayoutDirection = LayoutDirection.Ltr;

        /**
         * The one shared scope instance that callers can place children with.
         */
        public static final Companion Companion = new Companion();

        /** Places the child at x, mirrored in a right-to-left parent. */
        public void placeRelative(Placeable placeable, int x, int y) {
            if (parentLayoutDirection == LayoutDirection.Rtl) {
                // Mirrors x from the right edge: a parent width of 300, a child width of 100 and x
                // of 20 place the child at 180.
                placeable.placeAt(parentWidth - placeable.width - x, y);
            } else {
                placeable.placeAt(x, y);
            }
        }

        public static final class Companion extends PlacementScope {
        }
    }
}
