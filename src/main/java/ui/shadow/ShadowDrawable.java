/*
 * A Drawable whose draw, setAlpha and setColorFilter do nothing; its working parts are two static
 * helpers that add a share of one value to another.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ShadowDrawable extends Drawable {
    /**
     * About 0.7071, so 1 - cos45 is about 0.2929.
     */
    public static final double cos45 = Math.cos(Math.toRadians(45.0d));

    @Override
    public void draw(@NonNull Canvas canvas) {

    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int i) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    /**
     * With z true, returns f plus about 0.2929 times f2: f=10, f2=8 gives about 12.34. With z
     * false, returns f unchanged.
     */
    public static float applyShadowSpread(float f, float f2, boolean z) {
        if (z) {
            return (float) ((1.0d - cos45) * f2 + f);
        }
        return f;
    }

    /**
     * Like applyShadowSpread but f is first multiplied by 1.5: f=10, f2=8 gives about 17.34 with z
     * true and 15 with z false.
     */
    public static float applyScaledShadowSpread(float f, float f2, boolean z) {
        if (z) {
            return (float) ((1.0d - cos45) * f2 + f * 1.5f);
        }
        return f * 1.5f;
    }
}
