/*
 * Custom dial drawn entirely in onDraw: a grey track from START whose length follows currentValue,
 * a coloured fill whose length follows the speed on a log scale, and a centred text line. setSpeed
 * and reset change the state and call invalidate themselves. currentValue and textAlpha are public
 * fields, so whoever changes them must call invalidate to see the change.
 */
package ora.lib.networkspeed.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * The speed test dial: a 270 degree arc that opens (currentValue is the swept angle, animated by
 * the screen), then shows the current download or upload speed (bits per second) as a filled
 * part of the arc and as Mbps text (of 1024 * 1024 bits, as the screen's speed texts). The scale
 * is logarithmic up to 1 Gbps.
 */
public class GaugeView extends View {
    /** Told about the dial's animations; the screen's listener reads them through the activity. */
    public interface Listener {
    }

    public enum TestType { Download, Upload }

    private static final float SWEEP = 270f;
    /**
     * Angles run clockwise from three o'clock, so 135 starts at the lower left and the 270 degree
     * sweep ends at the lower right, leaving the gap at the bottom.
     */
    private static final float START = 135f;
    private static final double MAX_BITS = 1_000_000_000d;

    public long animationDuration = 1000L;
    public float currentValue = 0f;
    public int textAlpha = 255;
    public long speed = 0L;
    public TestType testType = TestType.Download;
    public Listener listener;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and multiplied by density, e.g. a 12 dp stroke is 24 px at density
        // 2.
        float density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(12f * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(28f * density);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Shows a new speed for the test in progress. */
    public void setSpeed(long bitsPerSecond, TestType type) {
        // Negative input is clamped to 0, which shows an empty fill and 0.0 Mbps.
        speed = Math.max(0L, bitsPerSecond);
        testType = type;
        invalidate();
    }

    /** Back to an open dial at zero speed. */
    public void reset() {
        speed = 0L;
        // SWEEP rather than 0 shows the track fully open, so after reset no opening animation is
        // needed.
        currentValue = SWEEP;
        invalidate();
    }

    public static void reset(GaugeView view) {
        view.reset();
    }

    /** The share of the arc that a speed fills, 0 to 1, on a log scale from 1 kbps to 1 Gbps. */
    public static float fraction(long bitsPerSecond) {
        double bits = bitsPerSecond;
        // At or below 1 kbps the fill is empty, which also keeps log10 away from zero and negative
        // values.
        if (bits <= 1000d) {
            return 0f;
        }
        // Six decades from 1 kbps to 1 Gbps. 1 Mbps gives log10(1000)/log10(1000000) = 0.5, or 135
        // of the 270 degrees. 100 Mbps gives 5/6, or 225 degrees, and anything above 1 Gbps is
        // held at 1.
        return (float) Math.min(1d, Math.log10(bits / 1000d) / Math.log10(MAX_BITS / 1000d));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by the stroke width so the round-capped stroke, drawn centred on the oval's edge,
        // stays inside the view.
        float inset = arcPaint.getStrokeWidth();
        // The dial is the largest square that fits, centred in the view.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        oval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        arcPaint.setColor(Color.rgb(224, 224, 224));
        canvas.drawArc(oval, START, Math.min(currentValue, SWEEP), false, arcPaint);
        // Capped by currentValue, so while the track is still opening the fill never runs ahead of
        // it.
        float filled = Math.min(currentValue, SWEEP * fraction(speed));
        if (filled > 0f) {
            arcPaint.setColor(testType == TestType.Download ? Color.rgb(47, 128, 237) : Color.rgb(156, 39, 176));
            canvas.drawArc(oval, START, filled, false, arcPaint);
        }
        textPaint.setAlpha(textAlpha);
        // Divides by 1048576, e.g. 10485760 bps shows 10.0 Mbps; Locale.US keeps a dot as the
        // decimal mark.
        String text = String.format(Locale.US, "%.1f Mbps", speed / (1024d * 1024d));
        // Adding a third of the text size lowers the baseline so the text sits roughly centred
        // vertically.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3f, textPaint);
    }
}
