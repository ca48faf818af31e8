/*
 * Supplies the Paint used for drawing, which the annotation marks as never null.
 */
package app.compat;

import android.graphics.Paint;

import org.jetbrains.annotations.NotNull;

public interface PaintProvider {
    @NotNull
    Paint getPaint();
}
