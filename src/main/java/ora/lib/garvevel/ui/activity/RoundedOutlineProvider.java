/*
 * Clips a view to a rectangle its own size with a 10 dp corner radius, worked out again on every
 * call so it follows the current size.
 */
package ora.lib.garvevel.ui.activity;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.foreground.DimensionUtils;

/**
 * Gives the location sheet's map view rounded corners when its outline is clipped.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    @Override
    public final void getOutline(View view, Outline outline) {
        // dpToPx converts the 10 dp radius into pixels for the current display.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimensionUtils.dpToPx(10.0F));
    }
}
