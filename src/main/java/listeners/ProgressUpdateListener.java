package listeners;

import android.animation.ValueAnimator;

import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;

/**
 * Animation frames for the antivirus screens; the kind tells which screen and which view moves.
 * Kind 4 sweeps the scan progress number of the antivirus main screen; kind 5 scales the OK icon
 * of the virus definitions update screen in.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ProgressUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        if (kind == 4) {
            ((AntivirusMainActivity) target).setProgressValue(((Number) value).intValue());
        } else {
            float scale = ((Number) value).floatValue();
            VirusPatternUpdateActivity activity = (VirusPatternUpdateActivity) target;
            activity.okImageView.setScaleX(scale);
            activity.okImageView.setScaleY(scale);
        }
    }
}
