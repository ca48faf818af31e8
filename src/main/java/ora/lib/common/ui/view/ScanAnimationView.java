/*
 * Shows a scan effect over two stacked images. A horizontal scan line at scanLineY splits the
 * view, so the background image shows above the line and the foreground image below it. Image
 * resources, visible ratio and scan-line style come from XML attributes and are checked in the
 * constructor. scanLineY is animated through SCAN_LINE_Y_PROPERTY, whose setter updates both
 * images' clip bounds and redraws the line. This class only cancels the two AnimatorSet fields.
 */
package ora.lib.common.ui.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import eventbus.AttributeIds;

import phone.clean.master.battery.antivirus.ora.R;

import compat.CompatUtils;

public class ScanAnimationView extends FrameLayout {
    public final ImageView bgView;
    public final ImageView fgView;
    public final int bgImage;
    public final int fgImage;
    public final int secondBgImage;
    public final int secondFgImage;
    public final float visibleRatio;
    public AnimatorSet scanAnimatorSet;
    public AnimatorSet loopAnimatorSet;
    public int scanLineY;
    public boolean animating;
    public final Drawable scanLineDrawable;

    public static final ScanLineYProperty SCAN_LINE_Y_PROPERTY = new ScanLineYProperty();

    public ScanAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scanLineY = 0;
        this.animating = false;

        // Attribute indices: 0 and 2 are the required background and foreground images, 1 and 3
        // the optional second images, 4 the visible ratio and 5 the scan-line style.
        TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds.tabAttrs);
        this.bgImage = a.getResourceId(0, 0);
        this.fgImage = a.getResourceId(2, 0);
        if (this.bgImage == 0 || this.fgImage == 0) {
            throw new IllegalArgumentException("ScanAnimationView missing image resource");
        }
        this.secondBgImage = a.getResourceId(1, 0);
        this.secondFgImage = a.getResourceId(3, 0);
        // A second background without a second foreground is rejected, while a second foreground
        // alone is allowed; this class stores both but never displays them.
        if (this.secondFgImage == 0 && this.secondBgImage != 0) {
            throw new IllegalArgumentException("ScanAnimationView missing sav_image_fg_02");
        }
        // The default of 0.7 lets the images take 70% of the width, with a 15% margin on each side
        // (see onMeasure).
        this.visibleRatio = a.getFloat(4, 0.7f);

        int scanLineStyle = a.getInt(5, 0);
        a.recycle();

        //Finding the bgView and fgView
        View view = LayoutInflater.from(context).inflate(R.layout.view_scan_animation, this);
        this.bgView = (ImageView) view.findViewById(R.id.iv_bg);
        this.fgView = (ImageView) view.findViewById(R.id.iv_fg);

        this.bgView.setImageResource(this.bgImage);
        this.fgView.setImageResource(this.fgImage);

        // Style 1 is white and style 2 is green; 0 and any other value fall back to the default
        // scan line.
        switch (scanLineStyle) {
            case 1:
                this.scanLineDrawable = CompatUtils.getDrawable(context, R.drawable.img_vector_scanline_white);
                break;
            case 2:
                this.scanLineDrawable = CompatUtils.getDrawable(context, R.drawable.img_vector_scanline_green);
                break;
            default:
                this.scanLineDrawable = CompatUtils.getDrawable(context, R.drawable.img_scan_anim_line);
                break;
        }

        // A ViewGroup skips onDraw by default; clearing this flag lets the scan line be drawn.
        setWillNotDraw(false);
    }

    /**
     * Static bridges that let the nested Property reach the private accessors.
     */
    public static void setScanLineY2(ScanAnimationView receiver, int y) {
        receiver.setScanLineY(y);
    }

    public static int getScanLineY2(ScanAnimationView receiver) {
        return receiver.getScanLineY();
    }

    private int getScanLineY() {
        return scanLineY;
    }

    private void setScanLineY(int scanLineY) {
        this.scanLineY = scanLineY;
        invalidate();
        Rect clipBounds = new Rect();
        clipBounds.left = 0;
        clipBounds.top = 0;
        clipBounds.right = bgView.getWidth();
        // Clip rects are in each image's own coordinates, so the line is shifted by the image's
        // top: with scanLineY 150 and a bgView top of 30, the background shows its rows 0 to 120.
        clipBounds.bottom = this.scanLineY - bgView.getTop();
        bgView.setClipBounds(clipBounds);

        clipBounds = new Rect();
        clipBounds.left = 0;
        // The foreground is clipped to the rows from the line down, so together the two images
        // cover the area without overlapping.
        clipBounds.top = this.scanLineY - fgView.getTop();
        clipBounds.right = fgView.getWidth();
        clipBounds.bottom = fgView.getHeight();
        fgView.setClipBounds(clipBounds);
    }

    /**
     * Both sets are nulled after cancelling, so a second call does nothing.
     */
    public final void cancelAnimations() {
        if (scanAnimatorSet != null) {
            scanAnimatorSet.cancel();
            scanAnimatorSet = null;
        }
        if (loopAnimatorSet != null) {
            loopAnimatorSet.cancel();
            loopAnimatorSet = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The line drawable stretches from scanLineY to the bottom of the view and is drawn before
        // the children, so it sits behind both images.
        scanLineDrawable.setBounds(0, scanLineY, getWidth(), getHeight());
        scanLineDrawable.draw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a 400 px wide view with ratio 0.7 gives 0.3 * 400 * 0.5 = 60 px of margin on
        // every side of both images.
        int margin = (int) ((1 - visibleRatio) * getMeasuredWidth() * 0.5);
        ((ViewGroup.MarginLayoutParams) bgView.getLayoutParams()).setMargins(margin, margin, margin, margin);
        ((ViewGroup.MarginLayoutParams) fgView.getLayoutParams()).setMargins(margin, margin, margin, margin);
    }

    /**
     * Exposes scanLineY as an Integer property named scan_line_y, so an ObjectAnimator can animate
     * it; set unboxes the Integer value and get boxes the int.
     */
    private static final class ScanLineYProperty extends Property {

        @Override
        public final void set(Object object, Object value) {
            setScanLineY2((ScanAnimationView) object, (Integer) value);
        }

        @Override
        public final Object get(Object object) {
            return getScanLineY2((ScanAnimationView) object);
        }

        ScanLineYProperty() {
            super(Integer.class, "scan_line_y");
        }
    }
}
