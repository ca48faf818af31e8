/*
 * Draggable vertical divider: a line and a thumb inflated from a layout, moved sideways by
 * translationX and kept within plus or minus maxOffsetX. Touches on the root and on the thumb go
 * to two touch listeners built around this slider, and dragBy applies a clamped move and reports
 * how far it really went. The compare view sets the range and the vertical bounds during its
 * layout.
 */
package ora.lib.jalrivia.ui.view.beforeafterlayout;

import ui.touch.CompositeTouchListener;
import ui.touch.DispatchTouchListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import phone.clean.master.battery.antivirus.ora.R;

public class BeforeAfterSlider extends RelativeLayout {
    public final ImageView thumbView;
    public final View lineView;
    public final View root;
    public Listener listener;
    /**
     * Half the parent width, set by the compare view's layout; 0 until then, which holds the
     * slider at 0.
     */
    public float maxOffsetX;
    /**
     * Set by the compare view to 80% and 10% of its height.
     */
    public float upperBound;
    public float lowerBound;
    /**
     * Zeroed together with lastY by the compare view's reset.
     */
    public float lastX;
    public float lastY;
    public static final int INITIAL_X = 0;

    public BeforeAfterSlider(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        maxOffsetX = 0.0F;
        upperBound = 0.0F;
        lowerBound = 0.0F;

        View inflatedView = LayoutInflater.from(context).inflate(R.layout.view_photo_compress_before_after_seekbar, this);
        root = inflatedView;
        thumbView = (ImageView) inflatedView.findViewById(R.id.iv_seekbar_thumb);
        lineView = inflatedView.findViewById(R.id.bg_seekbar_line);

        inflatedView.setOnTouchListener(new DispatchTouchListener(this, 2));
        thumbView.setOnTouchListener(new CompositeTouchListener(this, 2));
    }

    /**
     * Returns the delta actually applied. Example: maxOffsetX 500, translation 450 and x 100 would
     * reach 550, so dx becomes 50, translation ends at 500 and 50 is returned.
     */
    public final float dragBy(final float x) {
        final float prevX = getTranslationX();
        float dx = x;
        // Clamp the move so the slider stays within [-maxOffsetX, maxOffsetX]
        final float newPrevX = getTranslationX() + dx;
        if (newPrevX < (-1.0f * maxOffsetX)) {
            dx = -1.0f * maxOffsetX - getTranslationX();
        } else if (newPrevX > maxOffsetX) {
            dx = maxOffsetX - getTranslationX();
        }
        setTranslationX(prevX + dx);
        return dx;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // A disabled slider consumes every event, so neither the root nor the thumb listener
        // receives touches.
        if (!this.isEnabled()) return true;
        return super.dispatchTouchEvent(ev);
    }

    public void setDistanceXMax(float distanceXMax) {
        this.maxOffsetX = distanceXMax;
    }

    public void setHeightOfThumb(float heightOfThumb) {
        // Negative translation raises the thumb by the given height.
        thumbView.setTranslationY(-heightOfThumb);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSeekBarThumbImageDrawable(Drawable drawable) {
        thumbView.setImageDrawable(drawable);
    }

    public interface Listener {
    }
}
