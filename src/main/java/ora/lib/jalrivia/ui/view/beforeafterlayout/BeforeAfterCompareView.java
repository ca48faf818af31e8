/*
 * Assembles the before/after comparison: an image view, a draggable slider, a text indicator and a
 * scanning overlay inflated from one layout and styled from XML attributes. onLayout gives the
 * slider its horizontal range and vertical bounds from the view size and raises the thumb on the
 * first layout. reset returns all parts to the centred start and frees both image sources'
 * bitmaps, so the view can take a new photo.
 */
package ora.lib.jalrivia.ui.view.beforeafterlayout;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;

import eventbus.AttributeIds;

import io.bidmachine.v0_2;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.DimensionUtils;

import beforeafter.BigImageSource;
import beforeafter.ImageSource;

public class BeforeAfterCompareView extends FrameLayout {
    public Animator animator;
    public final View scanningView;
    public final BeforeAfterImageView imageView;
    public final BeforeAfterTextIndicator textIndicator;
    public final BeforeAfterSlider slider;
    /**
     * True until the first layout after construction or reset; the thumb height is applied only
     * then.
     */
    public boolean firstLayout;
    /**
     * Fraction of the view height by which the thumb is raised; 0.2 when the attribute is absent.
     */
    public final float thumbHeightRatio;
    public static final int ZERO_OFFSET = 0;

    public BeforeAfterCompareView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        firstLayout = true;

        View inflatedView = LayoutInflater.from(context).inflate(R.layout.view_photo_compress_before_after, this);
        imageView = (BeforeAfterImageView) inflatedView.findViewById(R.id.v_before_after_photo_view);
        slider = (BeforeAfterSlider) inflatedView.findViewById(R.id.v_before_after_slider);
        textIndicator = (BeforeAfterTextIndicator) inflatedView.findViewById(R.id.v_before_after_text_indicator);

        scanningView = inflatedView.findViewById(R.id.v_scanning);

        // Attribute indexes used below: 0 background color, 1 slider color, 2 slider line
        // background resource, 3 slider width, 4 thumb drawable, 5 thumb height ratio.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttributeIds.toolbarAttrs);
        try {
            // -1 as an ARGB int is opaque white, the default for both colors.
            int sliderColor = typedArray.getColor(1, -1);
            // Slider width defaults to 2 dp in pixels.
            int sliderWidth = typedArray.getDimensionPixelSize(3,
                    DimensionUtils.dpToPx(2.0f));

            // Update slider line view width and color using layout params
            ViewGroup.LayoutParams lineLayout = slider.lineView.getLayoutParams();
            lineLayout.width = sliderWidth;
            slider.lineView.setLayoutParams(lineLayout);
            slider.lineView.setBackgroundColor(sliderColor);

            // When given, the resource background replaces the color set just above.
            if (typedArray.hasValue(2)) {
                int lineBackgroundRes = typedArray.getResourceId(2, 0);
                slider.lineView.setBackgroundResource(lineBackgroundRes);
            }

            int thumbDrawableRes = typedArray.getResourceId(4,
                    R.drawable.img_vector_photo_compress_slider_thumb);
            Drawable thumbDrawable = AppCompatResources.getDrawable(context, thumbDrawableRes);
            slider.setSeekBarThumbImageDrawable(thumbDrawable);

            int backgroundColor = typedArray.getColor(0, -1);
            imageView.setPhotoBackgroundColor(backgroundColor);
            // The scanning overlay shares the image view's background color.
            this.scanningView.setBackgroundColor(backgroundColor);

            thumbHeightRatio = typedArray.getFloat(5, 0.2f);
        } catch (Throwable throwable) {
            if (typedArray != null) {
                try {
                    typedArray.recycle();
                } catch (Throwable suppressed) {
                    throwable.addSuppressed(suppressed);
                }
            }

            throw throwable;
        }

        // On success the array is recycled here, after every value has been read.
        typedArray.recycle();
        slider.setListener(new v0_2(this, 23));
    }

    public final void reset() {
        // Set again so the next layout reapplies the thumb height.
        firstLayout = true;
        // Position 0 gives the text wrappers equal widths, matching the centred slider.
        this.textIndicator.setSliderPosition(0.0f);
        this.slider.setTranslationX(0.0f);
        // The slider's stored last touch coordinates are zeroed along with its translation.
        slider.lastX = 0.0F;
        slider.lastY = 0.0F;
        BeforeAfterImageView imageView = this.imageView;
        BeforeAfterImageView.LOG.debug("==> reset");
        // Matrix, offset, callback and pending flag go back to the state of a new view.
        imageView.imageMatrix.reset();
        imageView.sliderOffset = 0.0F;
        imageView.sliderCallback = null;
        imageView.renderPending = false;
        boolean needsRender = false;
        // Release both renderers and their bitmaps
        synchronized (imageView.lock) {
            ImageSource leftRenderer = imageView.leftRenderer;
            if (leftRenderer != null) {
                // Each source is cast to BigImageSource to reach its bitmaps and decoder; a source
                // of another type throws ClassCastException.
                BigImageSource source = (BigImageSource) leftRenderer;
                Bitmap sourceBitmap = source.decodedBitmap;
                if (sourceBitmap != null) {
                    sourceBitmap.recycle();
                }
                Bitmap displayBitmap = source.canvasBitmap;
                if (displayBitmap != null) {
                    displayBitmap.recycle();
                }
                source.regionDecoder = null;
                // Marked released and unlinked from the view.
                leftRenderer.released = true;
                imageView.leftRenderer = null;
                needsRender = true;
            }

            ImageSource rightRenderer = imageView.rightRenderer;
            if (rightRenderer != null) {
                BigImageSource source = (BigImageSource) rightRenderer;
                Bitmap sourceBitmap = source.decodedBitmap;
                if (sourceBitmap != null) {
                    sourceBitmap.recycle();
                }
                Bitmap displayBitmap = source.canvasBitmap;
                if (displayBitmap != null) {
                    displayBitmap.recycle();
                }
                source.regionDecoder = null;
                rightRenderer.released = true;
                imageView.rightRenderer = null;
                needsRender = true;
            }
        }
        // A render is asked for only when a source was released, to repaint without it;
        // scheduleRender does nothing while there is no surface.
        if (needsRender) {
            imageView.scheduleRender();
        }
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        int viewHeight = bottom - top;
        // The slider may travel half the width each way from centre.
        int halfWidth = (right - left) / 2;
        int boundHeight = bottom - top;
        this.slider.setDistanceXMax(halfWidth);
        // Example: height 1000 gives an upper bound of 800 and a lower bound of 100; the cast
        // drops fractions.
        slider.upperBound = (int) (boundHeight * 0.8);
        slider.lowerBound = (int) (boundHeight * 0.1);
        if (firstLayout) {
            firstLayout = false;
            // With the default ratio 0.2 and height 1000, the thumb is raised 200 px.
            this.slider.setHeightOfThumb(viewHeight * thumbHeightRatio);
        }

        // Slider values are set before super.onLayout positions the children.
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setDebugMode(final boolean debugMode) {
        this.imageView.setDebugMode(debugMode);
    }
}
