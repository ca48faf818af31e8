/*
 * Ties the dots rotation to the DotProgress counter and runs the finish step. The rotation starts
 * with the counter and stops when the counter ends. Then, if the DotProgress has a callback, the
 * enclosing JunkCleaningView shows the done hint, sets its masking view around the progress centre
 * and notifies its listener.
 */
package ora.lib.mireria.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.view.View;

import phone.clean.master.battery.antivirus.ora.R;

import compat.CompatUtils;

import io.bidmachine.media3.exoplayer.source.preload.d_2;

import ora.lib.common.ui.view.MaskingView;

public final class DotProgressAnimatorListener extends AnimatorListenerAdapter
{

    public final DotProgress progress;
    public final ObjectAnimator animator;

    public DotProgressAnimatorListener(DotProgress progress, ObjectAnimator animator)
    {
        super();
        this.progress = progress;
        this.animator = animator;
    }

    @Override
    public final void onAnimationStart(Animator animation)
    {
        animator.start();
        // The flag that startAnimation set just before start is cleared as soon as the counter
        // begins.
        progress.animating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        animator.cancel();
        DotProgress progress = this.progress;
        DotProgress.Callback callback = progress.callback;
        if (callback != null)
        {
            float radius = progress.radius;
            int color = CompatUtils.getColor(progress.getContext(), R.color.colorPrimary);
            // Centre in DotProgress's own coordinates.
            Point point = new Point(progress.getWidth() / 2, progress.getHeight() / 2);


            JunkCleaningView view = ((JunkCleaningView.JunkCleaningCallback) callback).outer;

            view.hintsView.setText(phone.clean.master.battery.antivirus.ora.R.string.done);
            // Shifted by DotProgress's position in its parent; e.g. a 200 by 200 view at x 40, y
            // 100 gives a centre of (140, 200).
            Point center = new Point(point.x + ((int) view.dotProgress.getX()), point.y + ((int) view.dotProgress.getY()));
            MaskingView maskingView = view.maskingView;
            // Centre, radius and colour are all set before invalidate so the redraw uses the new
            // values.
            maskingView.center = center;
            maskingView.maxRadius = radius;
            maskingView.color = color;
            maskingView.invalidate();
            View maskingRoot = view.maskingView;
            maskingRoot.post(new d_2(maskingRoot, 12));
            // The listener is optional and is notified last, after the masking work is posted.
            if (view.listener != null)
            {
                view.listener.onCleaningAnimationEnd();
            }
        }
    }
}
