/*
 * Draws a ring as wide as the view's smaller side. A full grey circle goes down first, then one
 * coloured arc per major app is drawn over it, clockwise from the top. allTraffic and majorApps
 * are set from outside, and the ring reflects them only on the next draw.
 */
package phone.master.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * The network tab's traffic ring: each major app takes an arc in its chart colour, sized by its
 * share of allTraffic; what the major apps leave of the total is drawn in grey.
 */
public class NetworkRingView extends View {
    public long allTraffic;
    public List<NetworkResultsView.AppTraffic> majorApps;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF ringBounds = new RectF();

    public NetworkRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 12 dp, turned into pixels with the screen density.
        ringPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 12.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are inset by half the stroke, because the stroke is centred on the arc's path
        // and the outer edge would otherwise be clipped. Example: a 200×100 view at density 2
        // gives a 24 px stroke, size 100, left 50, top 0, and bounds from 62,12 to 138,88.
        float half = ringPaint.getStrokeWidth() / 2.0F;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2.0F;
        float top = (getHeight() - size) / 2.0F;
        ringBounds.set(left + half, top + half, left + size - half, top + size - half);
        // The rest of the ring, what no major app used, stays grey.
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(ringBounds, 0.0F, 360.0F, false, ringPaint);
        // No positive total, or no list, leaves only the grey ring; this also prevents dividing by
        // zero below.
        if (allTraffic <= 0 || majorApps == null) {
            return;
        }
        // -90 degrees is the top of the circle, and the angles grow clockwise from there.
        float start = -90.0F;
        for (NetworkResultsView.AppTraffic app : majorApps) {
            // Each app sweeps its share of the full circle: 250 of 1000 bytes sweeps 90 degrees.
            float sweep = 360.0F * app.traffic / allTraffic;
            // chartColor is a colour resource id, resolved to a colour through the context.
            ringPaint.setColor(getContext().getColor(app.chartColor));
            canvas.drawArc(ringBounds, start, sweep, false, ringPaint);
            start += sweep;
        }
    }
}
