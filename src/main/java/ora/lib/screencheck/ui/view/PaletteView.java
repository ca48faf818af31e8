/*
 * A vertical column of eight fixed colour swatches. Each swatch is a ColorSwatchView that paints a
 * rounded square in one resolved colour. Each swatch's click handler is built from this view and
 * that same colour. setListener stores the ColorSelectListener in the listener field.
 */
package ora.lib.screencheck.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import io.bidmachine.media3.ui.c;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.DimensionUtils;

public class PaletteView extends LinearLayout
{
    public ColorSelectListener listener;

    public PaletteView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
        setOrientation(LinearLayout.VERTICAL);
        // With 6 dp of padding and a 6 dp margin around each 36 dp swatch, every swatch takes 48
        // dp of height. The eight swatches plus padding need 8 × 48 + 12 = 396 dp.
        int dp6 = DimensionUtils.dpToPx(6.0f);
        setPadding(dp6, dp6, dp6, dp6);
        int[] colorResArray = {
            R.color.red, R.color.green, R.color.blue,
            R.color.pink, R.color.yellow, R.color.cyan,
            R.color.black, R.color.white,
        };
        for(int i = 0; i < colorResArray.length; ++i) {
            int color = colorResArray[i];
            ColorSwatchView view = new ColorSwatchView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(36.0f), DimensionUtils.dpToPx(36.0f));
            int dp62 = DimensionUtils.dpToPx(6.0f);
            layoutParams.setMargins(dp62, dp62, dp62, dp62);
            view.setLayoutParams(layoutParams);
            // The colour resource is resolved once, and the same int is both painted and passed to
            // the click handler, so the two always match.
            int rc = getContext().getColor(color);
            view.setColor(rc);
            this.addView(view);
            view.setOnClickListener(new c(this, rc, 1));
        }
    }

    public void setListener(ColorSelectListener listener)
    {
        this.listener = listener;
    }

    public interface ColorSelectListener {
        void onColorSelected(int color);
    }

    public static final class ColorSwatchView extends View
    {
        /**
         * Shared by every swatch and computed once when the class loads.
         */
        public static final int radius = DimensionUtils.dpToPx(6.0f);
        public final RectF bounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        public final Paint paint = new Paint();

        public void setColor(int color) {
            paint.setColor(color);
            this.invalidate();
        }

        @Override
        public final void onDraw(Canvas canvas)
        {
            super.onDraw(canvas);
            // bounds stays zero-sized until onMeasure runs, so nothing shows before the first
            // measure.
            canvas.drawRoundRect(bounds, (float)radius, (float)radius, paint);
        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The spec sizes are used rather than the measured size. With the exact 36 dp layout
            // params set by PaletteView, both give the same square.
            bounds.right = (float)MeasureSpec.getSize(widthMeasureSpec);
            bounds.bottom = (float)MeasureSpec.getSize(heightMeasureSpec);
        }

        public ColorSwatchView(Context context)
        {
            super(context, null, 0);
            // Swatches paint opaque black until setColor is called.
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(0xff000000);
            this.invalidate();
        }
    }
}
