/*
 * Applies a Boolean result to one of two targets chosen by kind. Kind 0 answers a pending
 * geolocation prompt for the stored origin. Any other kind finishes a step of a before/after
 * compare view. In that branch an optional runnable runs first, then any running animation is
 * cancelled. A false result then starts a 500 ms pulse on the scanning overlay.
 */
package app.ui.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvelix.common.ui.view.ThWebView;

import java.util.function.Consumer;

import beforeafter.CompareAnimatorListener;
import ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterCompareView;

public final class ResultConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ResultConsumer(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    // Answers a pending geolocation prompt of the web view
                    ThWebView.WebChromeHandler handler = (ThWebView.WebChromeHandler) target;
                    String origin = (String) payload;
                    Boolean granted = (Boolean) value;
                    if (handler.geolocationCallback != null) {
                        if (granted) {
                            // The third argument asks the web view to retain the decision, so it
                            // is set only when access is granted.
                            handler.geolocationCallback.invoke(origin, true, true);
                        } else {
                            handler.geolocationCallback.invoke(origin, false, false);
                        }
                        // Nulling the callback means a repeated result cannot answer the same
                        // prompt twice.
                        handler.geolocationCallback = null;
                    }
                    return;
                }
            default:
                {
                    BeforeAfterCompareView view = (BeforeAfterCompareView) target;
                    Runnable runnable = (Runnable) payload;
                    Boolean completed = (Boolean) value;
                    if (runnable != null) {
                        int zeroOffset = BeforeAfterCompareView.ZERO_OFFSET;
                        view.getClass();
                        runnable.run();
                    }
                    Animator animator = view.animator;
                    // Cancelling first stops an earlier pulse from overlapping the one started
                    // below.
                    if (animator != null && animator.isRunning()) {
                        view.animator.cancel();
                    }
                    // On a false result the overlay width is first set to the image view's right
                    // side width, then the overlay's alpha animates 0 to 0.5 to 0 over 500 ms. The
                    // new animator is kept on the view so a later call can cancel it.
                    if (!completed) {
                        ViewGroup.LayoutParams layoutParams = view.scanningView.getLayoutParams();
                        layoutParams.width = (int) view.imageView.getRightSideWidth();
                        view.scanningView.setLayoutParams(layoutParams);
                        (view.animator = ObjectAnimator.ofFloat(view.scanningView, FrameLayout.ALPHA, new float[]{0.0F, 0.5F, 0.0F}))
                                .setDuration(500L).addListener(new CompareAnimatorListener(view));
                        view.animator.start();
                    }
                    return;
                }
        }
    }
}
