/*
 * Draws a white ring arc and a check mark that grows stroke by stroke. A size change sets the ring
 * bounds and the check points around the view's centre, then restarts the animation.
 * startAnimation runs a 340ms value animator from -90 to 210 with an update listener and an end
 * listener bound to this view. onDraw paints the current arc and, while drawCheck is set, the
 * check mark at the current progress.
 */
package ora.lib.main.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.animation.TaskCompleteAnimatorListener;
import app.analytics.Logger2;
import updatelisteners.TaskCompleteUpdateListener;
import app.foreground.DimensionUtils;

public class TaskCompleteAnimView extends View {
	public static final Logger2 LOGGER = new Logger2("TaskCompleteAnimView");
	/**
	 * 22.5dp in pixels; also the unit used to place the check mark points.
	 */
	public final float radius;
	public final Paint circlePaint;
	public RectF arcBounds;
	public float startAngle;
	public float sweepAngle;
	public float startX;
	public float startY;
	public float midX;
	public float midY;
	public float endX;
	public float endY;
	public final Paint checkPaint;
	/**
	 * The check mark is drawn only while this is true; a size change clears it.
	 */
	public boolean drawCheck;
	/**
	 * Check drawing progress on a 0-100 scale: 0-35 draws the short stroke, 35-100 the long one.
	 */
	public float progress;
	public boolean finished;
	public TaskCompleteListener listener;
	public TaskCompleteAnimView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.radius = DimensionUtils.dpToPx(22.5F);
		float strokeWidth = DimensionUtils.dpToPx(3.0F);
		this.circlePaint = new Paint();
		// -1 is opaque white as an ARGB int.
		this.circlePaint.setColor(-1);
		this.circlePaint.setStyle(Paint.Style.STROKE);
		this.circlePaint.setStrokeWidth(strokeWidth);
		// Square caps for the ring, round caps for the check mark.
		this.circlePaint.setStrokeCap(Paint.Cap.SQUARE);
		this.circlePaint.setAntiAlias(true);
		this.checkPaint = new Paint();
		this.checkPaint.setColor(-1);
		this.checkPaint.setStyle(Paint.Style.STROKE);
		this.checkPaint.setStrokeWidth(strokeWidth);
		this.checkPaint.setStrokeCap(Paint.Cap.ROUND);
		this.checkPaint.setAntiAlias(true);
	}

	/** Same as startAnimation, under the name some screens call. */
	public final void playAnimation() {
		startAnimation();
	}

	public final void startAnimation() {
		// Runs linearly from -90 to 210 degrees over 340ms.
		ValueAnimator animator = ValueAnimator.ofFloat(new float[]{-90.0F, 210.0F});
		animator.setDuration(340L);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new TaskCompleteUpdateListener(this, 3));
		animator.addListener(new TaskCompleteAnimatorListener(this));
		// The arc length restarts at 60 degrees on each run.
		this.sweepAngle = 60.0F;
		// A new run may close the ring once more; runs started together close it once.
		this.finished = false;
		animator.start();
	}


	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float progress;
		if (this.drawCheck) {
			progress = this.progress;
			float x;
			// The first 35 units of progress draw the short stroke of the check mark, the rest the long one
			if (progress < 35.0F) {
				x = this.midX;
				float fromX = this.startX;
				// Linear interpolation along the short stroke: progress 17.5 ends the line halfway
				// from the start point to the mid point.
				x = (x - fromX) * progress / 35.0F + fromX;
				float toY = this.midY;
				float fromY = this.startY;
				// The progress variable is reused to hold the y end point.
				progress = progress * (toY - fromY) / 35.0F + fromY;
				canvas.drawLine(fromX, fromY, x, progress, this.checkPaint);
            } else {
                // The short stroke is drawn in full, plus a line from mid toward end; progress 70
                // reaches (70-35)/65, about 54% of the way.
                x = this.endX;
                canvas.drawLines(
                        new float[] {
                                this.startX, this.startY, this.midX, this.midY, this.midX, this.midY,
                                (x - this.midX) * (progress - 35.0F) / 65.0F + this.midX,
                                (progress - 35.0F) * (this.endY - this.midY) / 65.0F + this.midY
                        },
                        this.checkPaint);
            }
		}
		// The arc is drawn after the check mark, so the ring paints over it where they meet.
		canvas.drawArc(this.arcBounds, this.startAngle, this.sweepAngle, false, this.circlePaint);
		
	}

	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		float centerX = (float)this.getWidth() / 2.0F;
        h = this.getHeight();
        float two = (float)2;
        float centerY = (float)h / two;
        float radius = this.radius;
        this.arcBounds =
                new RectF(
                        centerX - radius,
                        centerY - radius,
                        centerX + radius,
                        centerY + radius);
        // Check points in radius units from the centre, with y growing downward: start (-0.458,
        // +0.042), mid (-0.142, +0.367), end (+0.5, -0.233). With a 45px radius the mid point lies
        // about 6.4px left of and 16.5px below the centre.
        double scale = (double)this.radius;
        this.startX = centerX - (float)(0.458D * scale);
        this.startY = centerY + (float)(0.042D * scale);
        this.midX = centerX - (float)(0.142D * scale);
        this.midY = centerY + (float)(0.367D * scale);
        this.endX = centerX + (float)(0.5D * scale);
        this.endY = centerY - (float)(0.233D * scale);
        // Any size change hides the check mark and replays the animation from the start.
        this.finished = false;
        this.drawCheck = false;
        this.startAnimation();
	}



	public void setTaskCompleteAnimViewListener(TaskCompleteListener listener) {
		this.listener = listener;
	}

	public interface TaskCompleteListener {
		void onAnimationComplete(TaskCompleteAnimView view);
	}
}
