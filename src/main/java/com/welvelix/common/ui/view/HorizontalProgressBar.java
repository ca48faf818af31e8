/*
 * Flat horizontal progress bar drawn in onDraw. A background shape spans the full width, and a
 * foreground part covers progress over max of that width, anchored on the right in right-to-left
 * layouts. With useRoundRect, the ends are rounded by clipping a full-width round rect to the
 * progress rectangle; otherwise plain rectangles are drawn. Colors, progress and the round mode
 * come from styled attributes or from defaults.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.foreground.SystemUtils;
import app.ui.widget.AttrIds;

public class HorizontalProgressBar extends View {

    public final Paint paint;
    public final RectF bounds = new RectF();
    public final Path clipPath = new Path();

    public int backgroundColor;
    public int foregroundColor;

    public int max = 100;
    public int progress = 0;

    public boolean useRoundRect = false;

    public HorizontalProgressBar(Context context, AttributeSet attrSet) {
        super(context, attrSet, 0);

        if (attrSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrSet, AttrIds.attrsColor, 0, 0);
            try {
                // Attribute indices are 0 background, 1 foreground, 2 initial progress and 3 round
                // mode.
                this.backgroundColor = typedArray.getColor(0, 1683075321);
                this.foregroundColor = typedArray.getColor(1, -12942662);
                this.progress = typedArray.getInt(2, 0);
                this.useRoundRect = typedArray.getBoolean(3, false);
            } finally {
                typedArray.recycle();
            }
        } else {
            this.backgroundColor = 1683075321;
            this.foregroundColor = -12942662;
        }

        this.paint = new Paint(1);
        this.paint.setStyle(Paint.Style.FILL);
    }

    public int getProgress() {
        return this.progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        // Integer pixel length of the filled part, truncated; for example, progress 30 of max 100
        // on a 250 px bar gives 75.
        int drawedProgress = (int) ((float) this.progress / (float) this.max * (float) width);
        if (this.useRoundRect) {
            // A corner radius of half the height makes both ends semicircles.
            int radius = height / 2;
            this.paint.setColor(this.backgroundColor);
            this.bounds.left = 0.0F;
            this.bounds.top = 0.0F;
            this.bounds.right = (float) width;
            this.bounds.bottom = (float) height;
            canvas.drawRoundRect(this.bounds, (float) radius, (float) radius, this.paint);
            this.clipPath.reset();
            if (SystemUtils.isRtl(this.getContext())) {
                // In right-to-left layouts the filled part is taken from the right edge, e.g. 175
                // to 250 in the example above.
                this.clipPath.addRect((float) (width - drawedProgress), 0.0F, (float) width, (float) height, Path.Direction.CW);
            } else {
                this.clipPath.addRect(0.0F, 0.0F, (float) drawedProgress, (float) height, Path.Direction.CW);
            }

            // Clipping the second full-width round rect to the progress rectangle rounds only the
            // filled part's outer end; its inner edge stays square.
            canvas.clipPath(this.clipPath);
            this.paint.setColor(this.foregroundColor);
            canvas.drawRoundRect(this.bounds, (float) radius, (float) radius, this.paint);
        } else {
            this.paint.setColor(this.backgroundColor);
            canvas.drawRect(0.0F, 0.0F, (float) width, (float) height, this.paint);
            this.paint.setColor(this.foregroundColor);
            if (SystemUtils.isRtl(this.getContext())) {
                // The plain mode uses the untruncated float length, so its edge can fall between
                // pixels.
                canvas.drawRect((float) width - (float) this.progress / (float) this.max * (float) width, 0.0F, (float) width, (float) height, this.paint);
            } else {
                canvas.drawRect(0.0F, 0.0F, (float) this.progress / (float) this.max * (float) width, (float) height, this.paint);
            }
        }

    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Does not call super, so no View background is set; the value is used only as the bar's
        // track color on the next draw.
        this.backgroundColor = backgroundColor;
    }

    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void setMax(int max) {
        if (this.max != max) {
            // A floor of 1 keeps progress / max finite in onDraw; for example, setMax(-3) stores
            // 1.
            this.max = Math.max(1, max);
            this.invalidate();
        }

    }

    public void setProgress(int progress) {
        if (this.progress != progress) {
            // Clamped to 0..max using the max in effect at this call; for example, 120 with max
            // 100 stores 100.
            this.progress = Math.min(Math.max(0, progress), this.max);
            this.invalidate();
        }

    }

    public void setUseRoundRect(boolean useRoundRect) {
        this.useRoundRect = useRoundRect;
    }
}
