package ui.text;

import app.compat.DrawCanvas;
import app.compat.ShadowStyle;

import geometry.Box;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import textstyle.Decoration;
import app.ui.unit.LayoutDirection;

/**
 * Describes a laid-out text block that callers query for its height, line ends, the line at a
 * vertical position and the character offset for a long position, and then paint onto a
 * DrawCanvas.
 */
public interface Paragraph {
    @NotNull
    LayoutDirection a(int index);

    float b(int index);

    float c();

    int getOffsetForPosition(long position);

    int e(int index);

    int getLineEnd(int lineIndex, boolean visibleEnd);

    int getLineForVerticalPosition(float vertical);

    float getHeight();

    float h();

    int i(int index);

    @NotNull
    Box j(int index);

    @NotNull
    List<Box> k();

    /**
     * Color is passed as a long; shadow and decoration may be null, as their annotations allow.
     */
    void paint(@NotNull DrawCanvas canvas, long color, @Nullable ShadowStyle shadow,
                      @Nullable Decoration decoration);
}
