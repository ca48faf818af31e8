/*
 * Supplies optional data that a child exposes to its parent layout.
 */
package app.ui.layout;

import org.jetbrains.annotations.Nullable;

public interface ParentData {
    @Nullable
    Object getParentData();
}
