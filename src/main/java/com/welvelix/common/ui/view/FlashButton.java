/*
 * Button that draws a repeating diagonal light sweep over its content, with its state kept in a
 * FlashHelper. Each onDraw strokes one wide line at the current offset, with an alpha that rises
 * then falls, advances the offset by step and calls postInvalidate to draw the next frame. After a
 * pass it sets waiting and posts the helper's runnable 2 s later. setFlashEnabled and the view's
 * enabled state gate the drawing, and onDetachedFromWindow removes the pending runnable.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.foreground.DimensionUtils;
import dialog.FlashHelper;

public class FlashButton extends AppCompatButton {

    public final FlashHelper flashHelper = new FlashHelper();

    public FlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.flashHelper.view = this;
        // Anti-aliased white stroke 100 px wide; its alpha is overwritten on every frame.
        this.flashHelper.paint = new Paint(1);
        this.flashHelper.paint.setStyle(Paint.Style.STROKE);
        this.flashHelper.paint.setColor(-1);
        this.flashHelper.paint.setStrokeWidth(100.0F);
        this.flashHelper.path = new Path();
        // Offset advance per frame: 8dp in pixels.
        this.flashHelper.step = DimensionUtils.dpToPxWithContext(context, 8.0F);
    }

    public int getFlashColor() {
        return this.flashHelper.paint.getColor();
    }

    @Override
    public final void onDetachedFromWindow() {
        FlashHelper flashHelper = this.flashHelper;
        View view = flashHelper.view;
        if (view != null) {
            // Removing the delayed runnable keeps a pending pass from running against a detached
            // view.
            view.removeCallbacks(flashHelper.runnable);
        }

        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        FlashHelper flashHelper = this.flashHelper;
        if (flashHelper.view.isEnabled() && flashHelper.enabled) {
            // No frame is drawn or scheduled while waiting is set.
            if (!flashHelper.waiting) {
                int width = flashHelper.view.getWidth();
                int height = flashHelper.view.getHeight();
                Runnable runnable;
                // A reset request skips drawing and starts a fresh pass: the offset goes back to
                // -height, and the next pass begins after 2 s.
                if (flashHelper.reset) {
                    flashHelper.reset = false;
                    flashHelper.offset = -height;
                    flashHelper.waiting = true;
                    runnable = flashHelper.runnable;
                    flashHelper.view.postDelayed(runnable, 2000L);
                } else {
                    double alphaFraction;
                    flashHelper.path.reset();
                    // The line runs from 50 px below the bottom at x offset - 50 to 50 px above
                    // the top at x offset + height + 50. This is a 45-degree diagonal extended
                    // past both edges, so the ends of its 100 px stroke stay out of view.
                    flashHelper.path.moveTo((float) (flashHelper.offset - 50), (float) (height + 50));
                    flashHelper.path.lineTo((float) (flashHelper.offset + height + 50), -50.0F);
                    flashHelper.path.close();
                    double d = (double) height;
                    // Alpha peaks at limit, which is 30% of (2 x height + width) minus height; for
                    // example, width 300 and height 100 give limit 50.
                    double limit = (double) (height * 2 + width) * 0.3D - d;

                    if ((double) flashHelper.offset < limit) {
                        // The fraction climbs from 0.1 at offset -height to 0.3 at limit, then
                        // falls back to 0.1 at offset width + height. With the example sizes,
                        // offset -100 gives alpha 25 and offset 50 gives 76.
                        alphaFraction = 0.1D + 0.19999999999999998D * (((double) flashHelper.offset + d) / (limit + d));
                    } else {
                        alphaFraction = 0.3D - 0.19999999999999998D * ((((double) flashHelper.offset - limit) / ((double) width - limit + d)));
                    }

                    flashHelper.paint.setAlpha((int) (255.0D * alphaFraction));
                    canvas.drawPath(flashHelper.path, flashHelper.paint);
                    flashHelper.offset = flashHelper.offset + flashHelper.step;
                    // Past width + height + 50 the line is fully off the right side, so the offset
                    // rewinds to -height and the next pass waits 2 s.
                    if (flashHelper.offset >= width + height + 50) {
                        flashHelper.offset = -height;
                        flashHelper.waiting = true;
                        runnable = flashHelper.runnable;
                        flashHelper.view.postDelayed(runnable, 2000L);
                    } else {
                        // postInvalidate schedules the next frame, so the sweep animates without a
                        // separate animator.
                        flashHelper.view.postInvalidate();
                    }
                }

            }
        }
    }

    public void setFlashColor(int color) {
        // setColor also replaces the alpha, but onDraw sets the alpha again before every stroke.
        this.flashHelper.paint.setColor(color);
    }

    public void setFlashEnabled(boolean enabled) {
        FlashHelper flashHelper = this.flashHelper;
        flashHelper.enabled = enabled;
        View view = flashHelper.view;
        if (view != null) {
            view.invalidate();
        }
    }

}
