/*
 * Draws a ring arc centred in the view, starting at the top and spanning sweepAngle degrees
 * clockwise. animateSweepAngle runs a value animator between two angles, with an update listener
 * bound to this view. onMeasure resizes the radius so the stroked ring fits inside the smaller
 * side.
 */
package ora.lib.main.ui.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import phone.clean.master.battery.antivirus.ora.R;

import app.listeners.AnimationUpdateListener;
import app.foreground.DimensionUtils;

public class InitEngineRingAnimView extends View {
	public static final int DEFAULT_STATE = 0;
	public AnimatorSet animatorSet;
	public final Paint paint = new Paint();
	/**
	 * The initial 218dp value is replaced by the measured size on every onMeasure.
	 */
	public int radius = DimensionUtils.dpToPxWithContext(getContext(), 218.0F);
	public float sweepAngle = 0.0F;
	public final int strokeWidth = DimensionUtils.dpToPxWithContext(getContext(), 5.0F);
	public float lastSweepAngle = 0.0F;

	public InitEngineRingAnimView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	/**
	 * Uses linear timing when no interpolator is given; a set still running from an earlier call
	 * is cancelled first, so only the latest animation drives the view.
	 */
	public final void animateSweepAngle(float from, float to, long duration, AccelerateInterpolator interpolator) {
		ValueAnimator animator = ValueAnimator.ofFloat(new float[]{from, to});
		animator.setDuration(duration);
		if (interpolator == null) {
			animator.setInterpolator(new LinearInterpolator());
		} else {
			animator.setInterpolator(interpolator);
		}
        animator.addUpdateListener(new AnimationUpdateListener(this, 4));
		if (this.animatorSet != null) {
			this.animatorSet.cancel();
		}

		this.animatorSet = new AnimatorSet();
		this.animatorSet.play(animator);
		this.animatorSet.start();
	}

	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int halfWidth = this.getWidth() / 2;
		int halfHeight = this.getHeight() / 2;
		float centerX = (float)halfWidth;
        float centerY = (float)halfHeight;
        float ringRadius = (float)this.radius;
        RectF bounds = new RectF(centerX - ringRadius, centerY - ringRadius, ringRadius + centerX, ringRadius + centerY);
        Paint ringPaint = this.paint;
        ringPaint.setColor(this.getResources().getColor(R.color.colorPrimary));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth((float)this.strokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setAntiAlias(true);
        // -90 degrees is the 12 o'clock position, a positive sweep goes clockwise, and false
        // leaves the arc unconnected to the centre.
        canvas.drawArc(bounds, -90.0F, this.sweepAngle, false, ringPaint);
        // Records the angle that was last drawn.
        this.lastSweepAngle = this.sweepAngle;
	}

	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Subtracting the stroke keeps the outer half of the stroke on screen: a 200x300 view with
		// a 10px stroke gets radius (200-10)/2 = 95.
		this.radius = (Math.min(this.getMeasuredWidth(), this.getMeasuredHeight()) - this.strokeWidth) / 2;
	}


}
