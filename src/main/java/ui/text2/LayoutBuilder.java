/*
 * Builds an Android StaticLayout from a Cookie; the result must never be null.
 */
package ui.text2;

import android.text.StaticLayout;

import org.jetbrains.annotations.NotNull;

public interface LayoutBuilder {
    @NotNull
    StaticLayout build(@NotNull Cookie cookie);
}
