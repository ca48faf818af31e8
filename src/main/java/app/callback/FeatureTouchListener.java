/*
 * Acts as a single touch listener for three kinds of target, picked by kind. Kinds 0 and 1
 * delegate the event to static handlers on the target's class and return whatever those handlers
 * decide. Any other kind gives press feedback on an item of a MoreFeaturesGridView and turns a
 * completed release into a click on the grid.
 */
package app.callback;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.inmobi.media.w3_2;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;

import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.view.MoreFeaturesGridView;

public final class FeatureTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public FeatureTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (kind) {
            case 0: return w3_2.c((w3_2) target, view, motionEvent);
            case 1: return AndroidWebViewContainer.a((AndroidWebViewContainer)target, view, motionEvent);
            default: {
                // Enlarges the touched item on press and restores it on release or cancel
                View gridView = (MoreFeaturesGridView) target;
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.resize_feature_bigger));
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.resize_feature_back_from_bigger));
                    // Only a real release clicks the grid; a cancel, such as when a parent takes
                    // over the gesture, just restores the size.
                    if (action == MotionEvent.ACTION_UP) {
                        gridView.performClick();
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs after this.
                return false;
            }
        }
    }
}
