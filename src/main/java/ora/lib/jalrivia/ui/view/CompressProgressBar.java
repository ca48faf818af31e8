/*
 * Draws a horizontal progress bar as one round-capped line over a drawable background, running
 * from the start edge to a percentage of the width and mirrored for right-to-left layouts. setData
 * stores the percentage and asks for a redraw.
 */
package ora.lib.jalrivia.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.DimensionUtils;
import app.foreground.SystemUtils;

import compat.CompatUtils;

public class CompressProgressBar extends View {
    public final Paint paint;
    public int progress;

    public CompressProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        setBackground(CompatUtils.getDrawable(context, R.drawable.bg_shape_photo_compress_progress_bar));

        // Paint with configured style
        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setStyle(Paint.Style.FILL_AND_STROKE);
        paint1.setStrokeWidth((float) DimensionUtils.dpToPx(6.0f));
        paint1.setStrokeCap(Paint.Cap.ROUND);
        paint1.setColor(CompatUtils.getColor(context, R.color.colorPrimary));
        paint = paint1;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int color = CompatUtils.getColor(getContext(), R.color.colorPrimary);
        final int width = getWidth();

        // The stroke is 6 dp, as in the constructor; half of it is the cap radius and also the
        // line's y position, so the line runs along the top of the view.
        final float strokeWidth = (float) DimensionUtils.dpToPx(6.0f);
        final float radius = strokeWidth / 2f;

        // The product is computed in int before the float conversion, so it is truncated: width
        // 301 and progress 50 give 150, not 150.5.
        final float progressWidth = progress * width / 100;
        float progressEnd = progressWidth - radius;
        // Round caps stick out by the radius, so the end is pulled in by it, and kept at least at
        // radius so progress 0 still draws one cap-sized dot.
        if (progressEnd < radius) {
            progressEnd = radius;
        }

        final float[] points;
        if (SystemUtils.isRtl(getContext())) {
            // In RTL both x values are measured back from the right edge.
            points = new float[]{width - radius, radius, width - progressEnd, radius};
        } else {
            points = new float[]{radius, radius, progressEnd, radius};
        }

        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLines(points, paint);
    }

    /**
     * Taken as a percentage of width, with no clamping to 0 to 100.
     */
    public void setData(final int progress) {
        this.progress = progress;
        invalidate(); // triggers onDraw
    }
}
