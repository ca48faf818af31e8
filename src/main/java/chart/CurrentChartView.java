/*
 * Draws one polyline in stroke style on a view that is sized by hand. The caller calls setSize and
 * then setData; after that, onDraw turns the samples into a path that fills the padded area.
 */
package chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The battery widget's current line: drawn off screen at a fixed size into a bitmap, the samples
 * spread over the width and scaled between their lowest and highest value.
 */
public final class CurrentChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Float> data = new ArrayList<>();

    public CurrentChartView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(76, 175, 80));
    }

    /**
     * A view that is never attached to a window gets no layout pass, so this measures and lays it
     * out itself; without it getWidth and getHeight stay 0.
     */
    public void setSize(int width, int height) {
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(0, 0, width, height);
    }

    /**
     * The samples are copied, so the caller's list can change later without touching the drawing;
     * null counts as no data.
     */
    public void setData(List<Float> samples) {
        data = samples == null ? new ArrayList<Float>() : new ArrayList<>(samples);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A line needs at least two points, and the x step divides by size - 1.
        if (data.size() < 2) {
            return;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (Float v : data) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        // When all samples are equal the range is 0, so 1 is used instead; every point then sits
        // on the bottom edge instead of causing a division by zero.
        float range = max - min == 0f ? 1f : max - min;
        // The inset equals the stroke width, so a thick line at the edges is not clipped.
        float pad = paint.getStrokeWidth();
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;
        Path path = new Path();
        for (int i = 0; i < data.size(); i++) {
            // Example: 3 samples, width 104, pad 2 gives w = 100, so the x values are 2, 52 and
            // 102.
            float x = pad + w * i / (data.size() - 1);
            // y is flipped so larger values go up. With min 2, range 4, h 50 and value 4: y = 2 +
            // 50 - 50 * 2 / 4 = 27.
            float y = pad + h - h * (data.get(i) - min) / range;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
