/*
 * Draws a moving diagonal light sweep over a button: the constructor prepares a FlashState (paint,
 * path, per-frame step, enabled flag), and onDraw advances the sweep one step per frame, asking
 * for another frame until the band leaves the button, then pausing two seconds through a delayed
 * flashRunnable. Disabling the flash or the view stops the loop, because onDraw returns before
 * posting the next frame.
 */
package com.velvotra.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import phone.clean.master.battery.antivirus.ora.R;

import ads.FlashState;
import ads.FlashUtils;
import androidx.appcompat.widget.AppCompatButton;
import app.analytics.Logger2;

public class AdsFlashButton extends AppCompatButton {
    public final FlashState flashState = new FlashState();

    public AdsFlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.flashState.view = this;

        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the 100-pixel stroke turns the single line of the path
        // into a broad band.
        this.flashState.paint = new Paint(1);
        this.flashState.paint.setStyle(Paint.Style.STROKE);
        this.flashState.paint.setColor(Color.WHITE);
        this.flashState.paint.setStrokeWidth(100.0f);

        this.flashState.path = new Path();
        Logger2 logger = FlashUtils.LOGGER;
        // 8dp converted to pixels, at least one pixel per frame
        this.flashState.step = (int) (8.0f * context.getResources().getDisplayMetrics().density);
        if (this.flashState.step == 0) {
            this.flashState.step = 1;
        }

        this.flashState.enabled = context.getResources().getBoolean(R.bool.ads_flash_enabled_default_value);
    }

    public void setFlashEnabled(boolean enabled) {
        FlashState flashState = this.flashState;
        flashState.enabled = enabled;
        if (flashState.view != null) {
            // A redraw is needed for onDraw to see the new flag and resume or stop posting frames.
            this.flashState.view.invalidate();
        }
    }

    public void setFlashColor(int color) {
        this.flashState.paint.setColor(color);
    }

    public int getFlashColor() {
        return this.flashState.paint.getColor();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        double alpha;
        super.onDraw(canvas);
        FlashState flashState = this.flashState;
        if (!flashState.view.isEnabled() || !flashState.enabled) {
            return;
        }
        if (flashState.delaying) {
            return;
        }
        int width = flashState.view.getWidth();
        int height = flashState.view.getHeight();
        // The first sweep draw only rewinds the band to position -height and waits two seconds
        // before drawing anything.
        if (flashState.startPending) {
            flashState.startPending = false;
            flashState.position = -height;
            flashState.delaying = true;
            flashState.view.postDelayed(flashState.flashRunnable, 2000L);
            return;
        }

        flashState.path.reset();
        flashState.path.moveTo((flashState.position - 50), (height + 50));
        flashState.path.lineTo((flashState.position + height + 50), -50.0f);
        flashState.path.close();

        // Alpha rises linearly from 0.1 at -height to 0.3 at twoThird, then falls back to 0.1 at
        // width+height; e.g. width 300, height 100 gives firstHalf 150 and twoThird 50, so alpha
        // is 0.1 at -100 and peaks at 0.3 (setAlpha 76) at 50.
        double firstHalf = ((height * 2) + width) * 0.3d;
        double twoThird = firstHalf - height;
        if (flashState.position < twoThird) {
            alpha = 0.1d + (((flashState.position + height) / (height + twoThird)) * 0.19999999999999998d);
        } else {
            alpha = 0.3d - (((flashState.position - twoThird) / ((width - twoThird) + height)) * 0.19999999999999998d);
        }
        flashState.paint.setAlpha((int) (alpha * 255.0d));
        canvas.drawPath(flashState.path, flashState.paint);
        flashState.position += flashState.step;
        // Once the band has fully passed the right edge it is rewound, and the next sweep waits
        // two seconds instead of posting another frame.
        if (flashState.position >= width + height + 50) {
            flashState.position = -height;
            flashState.delaying = true;
            flashState.view.postDelayed(flashState.flashRunnable, 2000L);
            return;
        }
        flashState.view.postInvalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        View view = this.flashState.view;
        if (view != null) {
            // Drops a queued delayed flash so it cannot run after detach, and clears delaying so a
            // later draw can continue the sweep.
            view.removeCallbacks(this.flashState.flashRunnable);
        }
        this.flashState.delaying = false;
        super.onDetachedFromWindow();
    }
}
