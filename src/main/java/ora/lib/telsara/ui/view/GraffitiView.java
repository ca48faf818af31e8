/*
 * Draws a stored Path with a round-capped, primary-coloured stroke and reveals it step by step
 * through setPhase, which installs a new dash effect on each call. The view consumes every touch
 * event. Its listener is read by GraffitiAnimationEndListener when an animation ends.
 */
package ora.lib.telsara.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import phone.clean.master.battery.antivirus.ora.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class GraffitiView extends View {
    /**
     * Nine points given as fractions from 0 to 1 on each axis, shared by all instances and filled
     * once in the static block below.
     */
    public static final PointList GRAFFITI_POINTS = new PointList();
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the stroke edges.
     */
    public final Paint paint = new Paint(1);
    public float dashLength;
    public Listener listener;
    public Path path;

    static {
        GRAFFITI_POINTS.add(new PointF(0, 0.1F));
        GRAFFITI_POINTS.add(new PointF(0.5F, 0));
        GRAFFITI_POINTS.add(new PointF(0, 0.5F));
        GRAFFITI_POINTS.add(new PointF(1, 0));
        GRAFFITI_POINTS.add(new PointF(0, 0.9F));
        GRAFFITI_POINTS.add(new PointF(1, 0.5F));
        GRAFFITI_POINTS.add(new PointF(0.5F, 1));
        GRAFFITI_POINTS.add(new PointF(1, 0.8F));
        GRAFFITI_POINTS.add(new PointF(0.9F, 1));
    }

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setDither(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Path path = this.path;
        // Nothing is drawn until a path is assigned.
        if (path != null) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true claims every touch, so touches never pass to views underneath.
        return true;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPhase(float phase) {
        float length = dashLength;
        // Uses dashLength as both dash and gap, with an offset of dashLength × (1 − phase), so the
        // visible prefix is dashLength × phase. With 200 and phase 0.25 the offset is 150 and the
        // first 50 px show; phase 0 shows nothing and phase 1 shows a full dash.
        paint.setPathEffect(new DashPathEffect(new float[]{length, length}, length * (1 - phase)));
    }

    public interface Listener {
    }

    public static class PointList extends ArrayList<PointF> {
    }
}
