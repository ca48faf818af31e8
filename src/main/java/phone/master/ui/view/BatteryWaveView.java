/*
 * Draws a battery-shaped fill whose level and wave height follow a charge fraction. onLayout sizes
 * the waves from the view width, marks the view laid out and calls updateState, which turns
 * percent into the wave top, the amplitude and a colour; setPercent and setIsCharging feed it
 * later. onDraw fills a wavy path in that colour, then draws the stretched mask bitmap with DST_IN
 * so only the part under the mask's opaque pixels stays. The looping animator is started from
 * layout and attach and cancelled on detach, and it cannot start before the first layout.
 */
package phone.master.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.analytics.Logger2;

import updatelisteners.TaskCompleteUpdateListener;

import compat.CompatUtils;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.DimensionUtils;

/**
 * 一个显示波浪动画的控件
 */
public class BatteryWaveView extends View {
    public static final Logger2 log = new Logger2("BatteryWaveView");

    public final Path wavePath;
    public final Paint paint;
    // the left point of first wave
    public float waveLeft;
    // the top point of first wave
    public float waveTop;
    // wave count
    public int waveCount;
    // wave Width
    public float waveWidth;
    // wave's amplitude
    public float amplitude;
    /**
     * Amplitudes computed by updateState: maxAmplitude applies while charging and idleAmplitude
     * (80% of it) otherwise. setIsCharging chooses between them without recomputing, so both stay
     * 0 until the first layout.
     */
    public float maxAmplitude;
    public float idleAmplitude;
    public boolean charging;
    // wave color
    public int color;

    public ValueAnimator animator;

    /**
     * Set by the first layout with changed bounds and never cleared, so a re-attached view can
     * restart its animator at once.
     */
    public boolean laidOut = false;

    public float percent = 0.0f;

    /**
     * Guards against a second animator, since onLayout calls startAnimation on every layout pass.
     */
    public boolean animating = false;

    /**
     * DST_IN keeps pixels already drawn only where the source is opaque, scaling their alpha by
     * the source alpha.
     */
    public final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    public final Bitmap maskBitmap;
    public final Matrix maskMatrix;

    public BatteryWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        wavePath = new Path();
        maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_battery_mask);
        maskMatrix = new Matrix();
    }

    //开始动画
    public final void startAnimation() {
        // Before layout waveWidth is still 0, which would give the animator an empty range;
        // onLayout calls this again once sizes are known.
        if (!laidOut) {
            return;
        }

        if (animating) {
            return;
        }

        log.debug("startAnimation");

        animating = true;

        // The animated value runs linearly from 0 to one wave width every 3 seconds and restarts
        // without end; each frame goes to the update listener.
        animator = ValueAnimator.ofFloat(0, waveWidth);
        animator.setDuration(3000);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new TaskCompleteUpdateListener(this, 9));
        animator.start();
    }

    public final void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animating = false;
    }

    /** Sets the water level, 0 to 1, and redraws the wave at it. */
    public final void setPercent(float percent) {
        this.percent = percent;
        updateState();
    }

    public final void updateState() {
        if (!laidOut) {
            log.debug("not layout yet");
            return;
        }

        log.debug("percent = " + percent);

        // Example: percent 0.3 with a 200 px tall view puts the wave crest line at y = 140,
        // leaving the lower 30% filled.
        waveTop = (1 - percent) * getHeight();
        // Amplitude follows sin(180° × distance to the nearer end): percent 0.3 gives sin 54° ≈
        // 0.81, so about 16 dp at most; 0 or 1 gives a flat line, 0.5 the full 20 dp.
        float loadLevel = Math.min(percent, 1 - percent);
        float sinAngle = (float) Math.sin(Math.toRadians(180 * loadLevel));
        maxAmplitude = DimensionUtils.dpToPx(20f * sinAngle);
        //充电状态振幅为最大值
        idleAmplitude = maxAmplitude * 0.8f;
        amplitude = charging ? maxAmplitude : idleAmplitude;

        log.debug(String.format("mAmplitude %f", amplitude));

        // 剩余低于 25% 显示红色，低于 75% 显示强调色，否则显示蓝色
        if (percent <= 0.25f) {
            color = CompatUtils.getColor(getContext(), R.color.red_sub);
        } else if (percent <= 0.75f) {
            color = CompatUtils.getColor(getContext(), R.color.orange_sub);
        } else {
            color = CompatUtils.getColor(getContext(), R.color.blue_sub);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        // The bitmap is final and decoded only in the constructor, so it is kept for a re-attached
        // view; only the infinite animator is stopped here and restarted on attach.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setXfermode(null);
        float startX = 0f + waveLeft;
        float startY = 0f + waveTop;
        int waveCount = this.waveCount;
        float amplitude = this.amplitude;
        float waveWidth = this.waveWidth;
        Path wavePath = this.wavePath;
        if (wavePath != null) {
            // The path is rebuilt each frame from the current waveLeft, waveTop and amplitude, so
            // changes to those fields show up on the next draw.
            wavePath.reset();
            // bottom right corner, then bottom left corner
            wavePath.moveTo(waveCount * waveWidth + startX, getHeight());
            wavePath.lineTo(startX, getHeight());
            // start point
            wavePath.lineTo(startX, startY);
            // wave line
            for (int i = 0; i < waveCount; i++) {
                // Each pass adds one full wave: a half-width curve bending down by amplitude, then
                // one bending up, both ending back at waveTop (y grows downward).
                wavePath.rQuadTo(waveWidth / 4, amplitude, waveWidth / 2, 0);
                wavePath.rQuadTo(waveWidth / 4, -amplitude, waveWidth / 2, 0);
            }
            // Closing returns to the bottom-right corner, so the filled area is everything below
            // the wave line.
            wavePath.close();
            paint.setColor(color);
            // draw
            canvas.drawPath(wavePath, paint);
        }

        // Drawing the mask last with DST_IN cuts the wave fill to the mask's outline; the matrix
        // set in onLayout stretches it to the view size.
        paint.setXfermode(xfermode);
        canvas.drawBitmap(maskBitmap, maskMatrix, paint);

    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        log.debug("onLayout");

        if (changed) {

            // A software layer gives the view its own offscreen buffer, so the DST_IN pass acts on
            // this view's drawing rather than on what lies behind it.
            setLayerType(LAYER_TYPE_SOFTWARE, null);

            float w = getWidth();
            float h = getHeight();

            laidOut = true;

            // With a 100 px wide view, waveWidth is 180 and waveCount is ceil(100/180)+1 = 2, so
            // the path spans 360 px; any positive width gives the same count of 2.
            waveWidth = 1.8f * w;
            final boolean notDrawable = (w <= 0 || waveWidth <= 0);
            final double ww = notDrawable ? 0 : Math.ceil(w / waveWidth) + 1;
            waveCount = notDrawable ? 0 : (int) ww;

            updateState();

            // 做图片拉伸
            maskMatrix.setScale(w / maskBitmap.getWidth(), h / maskBitmap.getHeight());
        }

        // Runs on every layout, not only changed ones; the animating flag turns repeat calls into
        // no-ops.
        startAnimation();
    }

    /**
     * Swaps between the amplitudes from the last updateState; no redraw is requested here, so the
     * change shows on the next frame drawn.
     */
    public void setIsCharging(boolean charging) {
        this.charging = charging;
        amplitude = charging ? maxAmplitude : idleAmplitude;
        log.debug("mAmplitude " + amplitude);
    }

}
