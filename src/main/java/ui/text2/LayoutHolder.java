/*
 * Holds one shared LayoutFactory, created when the class first loads.
 */
package ui.text2;

import org.jetbrains.annotations.NotNull;

public final class LayoutHolder {
    @NotNull
    public static final LayoutFactory layoutFactory = new LayoutFactory();
}
