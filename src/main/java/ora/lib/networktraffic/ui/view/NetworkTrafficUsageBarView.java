/*
 * Draws a thin horizontal usage bar whose filled length is percentage0 percent of the view width,
 * mirrored in right-to-left layouts. SINGLE_MODE and DOUBLE_MODE draw one bar in the primary or
 * the mobile colour. TRIPLE_MODE splits the filled length between mobile and WiFi in proportion to
 * mobileTraffic and wifiTraffic. Callers set percentage0, mode and the traffic fields, and onDraw
 * reads them each time the view is drawn.
 */
package ora.lib.networktraffic.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import phone.clean.master.battery.antivirus.ora.R;

import androidx.core.content.ContextCompat;

import app.foreground.DimensionUtils;
import app.foreground.SystemUtils;

public class NetworkTrafficUsageBarView extends View {
    public final Paint paint;
    /**
     * Fill level as a percent of the width, used in integer arithmetic; values from 0 to 100 keep
     * the bar inside the view.
     */
    public int percentage0;
    public static final int SINGLE_MODE = 0;
    public static final int DOUBLE_MODE = 1;
    public static final int TRIPLE_MODE = 2;
    public int mode = TRIPLE_MODE;
    public long wifiTraffic = 0;
    public long mobileTraffic = 0;

    public NetworkTrafficUsageBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setBackground(ContextCompat.getDrawable(context, R.drawable.bg_network_traffic_usage_bar));
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        int height = DimensionUtils.dpToPx(4.0F);
        // Every bar shares this 4 dp stroke, and drawBar and onDraw place their lines at a y of
        // half of it.
        paint.setStrokeWidth(height);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public final void drawBar(Canvas canvas, int color, boolean paintFullBar) {
        int width = getWidth();
        float width0 = DimensionUtils.dpToPx(4.0F);
        float radius = width0 / 2;
        // Round caps reach half a stroke past each end, so the radius is taken off; for example, a
        // 400 px width, an 8 px stroke and 50 percent give 200 - 4 = 196.
        float barEnd = (percentage0 * width / 100) - radius;
        if (paintFullBar) {
            // With paintFullBar the bar keeps at least two stroke widths of visible length;
            // otherwise the minimum is a zero-length line, which the round cap draws as a dot.
            barEnd = Math.max(barEnd, radius + width0 * 2);
        } else {
            barEnd = Math.max(barEnd, radius);
        }
        float[] pts = new float[4];
        if (SystemUtils.isRtl(getContext())) {
            // In right-to-left layouts the same lengths are measured from the right edge.
            pts[0] = width - radius;
            pts[1] = radius;
            pts[2] = width - barEnd;
            pts[3] = radius;
        } else {
            pts[0] = radius;
            pts[1] = radius;
            pts[2] = barEnd;
            pts[3] = radius;
        }
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLines(pts, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == SINGLE_MODE) {
            drawBar(canvas, ContextCompat.getColor(getContext(), R.color.colorPrimary), false);
        } else if (mode == DOUBLE_MODE) {
            drawBar(canvas, ContextCompat.getColor(getContext(), R.color.network_traffic_mobile), false);
        } else if (mode == TRIPLE_MODE) {
            int mobileTrafficColor = ContextCompat.getColor(getContext(), R.color.network_traffic_mobile);
            int wifiTrafficColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
            long totalTraffic = mobileTraffic + wifiTraffic;
            // With no traffic nothing is drawn; with only one kind of traffic, a single bar is
            // drawn in that kind's colour.
            if (totalTraffic != 0) {
                if (mobileTraffic == 0) {
                    drawBar(canvas, wifiTrafficColor, true);
                } else if (wifiTraffic == 0) {
                    drawBar(canvas, mobileTrafficColor, true);
                } else {
                    int barWidth = getWidth();
                    float totalWidth = barWidth;
                    float lineWidth = DimensionUtils.dpToPx(4.0F);
                    float centerY = lineWidth / 2;
                    float percentageEnd = (percentage0 * barWidth / 100) - centerY;
                    float barEnd = Math.max(percentageEnd, centerY + lineWidth * 2);
                    // The mobile share of barEnd is clamped so both colours stay visible: with
                    // barEnd 196, an 8 px stroke, mobile 1 and wifi 3, 1 * 196 / 4 = 49 lies
                    // inside [12, 188] and is kept.
                    float mobileEnd = Math.min(Math.max(mobileTraffic * barEnd / totalTraffic, centerY + lineWidth), barEnd - lineWidth);
                    float[] pts;

                    pts = new float[4];
                    // Master bar (mobile data)
                    if (SystemUtils.isRtl(getContext())) {
                        pts[0] = totalWidth - centerY;
                        pts[1] = centerY;
                        pts[2] = totalWidth - mobileEnd;
                        pts[3] = centerY;
                    } else {
                        pts[0] = centerY;
                        pts[1] = centerY;
                        pts[2] = mobileEnd;
                        pts[3] = centerY;
                    }
                    // The mobile part is drawn first so that the WiFi pieces painted after it
                    // cover its rounded end.
                    paint.setColor(mobileTrafficColor);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    canvas.drawLines(pts, paint);
                    pts = new float[4];
                    // Auxiliary bar (WiFi traffic)
                    if (SystemUtils.isRtl(getContext())) {
                        pts[0] = totalWidth - (mobileEnd + centerY);
                        pts[1] = centerY;
                        pts[2] = totalWidth - (mobileEnd + centerY);
                        pts[3] = centerY;
                    } else {
                        // A zero-length line with a square cap paints one stroke-wide square
                        // centred half a stroke past mobileEnd, which gives a straight edge where
                        // the colours meet.
                        pts[0] = mobileEnd + centerY;
                        pts[1] = centerY;
                        pts[2] = mobileEnd + centerY;
                        pts[3] = centerY;
                    }
                    paint.setColor(wifiTrafficColor);
                    paint.setStrokeCap(Paint.Cap.SQUARE);
                    canvas.drawLines(pts, paint);
                    pts = new float[4];
                    // Rest of the bar (WiFi traffic)
                    if (SystemUtils.isRtl(getContext())) {
                        pts[0] = totalWidth - (mobileEnd + centerY);
                        pts[1] = centerY;
                        pts[2] = totalWidth - barEnd;
                        pts[3] = centerY;
                    } else {
                        pts[0] = mobileEnd + centerY;
                        pts[1] = centerY;
                        pts[2] = barEnd;
                        pts[3] = centerY;
                    }
                    // The far end keeps a round cap to match the single-colour bar, and its
                    // rounded start is hidden under the square.
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    canvas.drawLines(pts, paint);
                }
            }
        }
    }
}
