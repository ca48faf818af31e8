/*
 * Draws a circle outline, anti-aliased with a 1.5 dp stroke, whose colour comes from a styled
 * attribute at inflation time and can later be changed with setCircleColor. The circle is sized
 * from the view's width alone.
 */
package ora.lib.applock.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.foreground.DimensionUtils;
import eventbus.AttributeIds;

public class CircleView extends View {
    public final Paint mulMode;
    public int circleColor;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray array = context.obtainStyledAttributes(attrs, AttributeIds.divider_line_attrs, 0, 0);
        try {
            // Index 0 is the first attribute in AttributeIds.divider_line_attrs; when it is not
            // set the colour is -1, opaque white. The finally block recycles the array even if
            // reading throws.
            circleColor = array.getColor(0, -1);
        } finally {
            array.recycle();
        }
        mulMode = new Paint();
        mulMode.setAntiAlias(true);
        mulMode.setStyle(Paint.Style.STROKE);
        mulMode.setStrokeWidth(DimensionUtils.dpToPxWithContext(context, 1.5f));
        mulMode.setColor(circleColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        // The width is used for both centre coordinates, so the circle is centred only on a square
        // view; e.g. width 100 gives centre (50, 50) and radius 48.
        float center = (float) (width / 2);
        canvas.drawCircle(center, center, (((float) width) / 2.0f) - 2.0f, mulMode);
    }

    /**
     * Updates both the stored colour and the paint, then invalidates so onDraw repaints with the
     * new colour.
     */
    public void setCircleColor(int color) {
        circleColor = color;
        mulMode.setColor(circleColor);
        invalidate();
    }
}
