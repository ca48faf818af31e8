/*
 * Progress bar that paints its own second bar as a filled rounded rectangle from the left edge, on
 * top of whatever ProgressBar itself draws. The value lives in this class's field instead of
 * ProgressBar's secondary progress, and setting it triggers a redraw.
 */
package ora.lib.swipeclean.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import phone.clean.master.battery.antivirus.ora.R;

import compat.CompatUtils;

import android.widget.ProgressBar;

public class DualProgressIndicator extends ProgressBar {

    public int secondaryProgress = 0;
    public final Paint progressPaint;

    public DualProgressIndicator(Context context, AttributeSet attrs) {

        super(context, attrs);
        progressPaint = new Paint();
        progressPaint.setColor(CompatUtils.getColor(context, R.color.progress_foreground_blue));
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Multiplying before dividing keeps integer precision: progress 30, width 200, max 100
        // gives 6000 / 100 = 60 pixels.
        int secondaryProgressWidth = secondaryProgress * getWidth() / getMax();
        float height = getHeight();
        // A radius of half the height gives fully rounded ends.
        float radius = height / 2.0f;
        canvas.drawRoundRect(0.0f, 0.0f, secondaryProgressWidth, height, radius, radius, progressPaint);
    }

    @Override
    public void setSecondaryProgress(int progress) {

        // Stores the value here instead of calling super, so ProgressBar's own secondary progress
        // stays unchanged; invalidate schedules onDraw.
        secondaryProgress = progress;
        invalidate();
    }
}
