/*
 * Converts positions between window space and this node's local space, or from another node's
 * space. It also reports the packed size and whether the node is attached.
 */
package app.ui.layout;

import org.jetbrains.annotations.NotNull;

public interface LayoutCoordinates {
    long windowToLocal(long relativeHorPosition);

    boolean isAttached();

    long getSize();

    long localPositionOf(@NotNull LayoutCoordinates sourceCoordinates, long relativeToSource);

    long localToWindow(long relativeHorPosition);
}
