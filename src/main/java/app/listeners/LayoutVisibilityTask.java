/*
 * Posted task for an OverflowLayout. Kind 0 starts the layout's start animator and schedules
 * delayedTask two seconds later. Any other kind applies the current minimal-mode flag: it toggles
 * the minimal-mode view, sets the progress view's bottom margin and state, and shows or hides each
 * control view. The minimal-mode work reads minimalMode and uxState when it runs, not when it is
 * posted.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.b_2;

import phone.clean.master.battery.antivirus.ora.R;

import java.util.ArrayList;

/** Kind 0 starts the entry animation; any other kind applies the minimal-mode layout. */
public final class LayoutVisibilityTask implements Runnable {
    public final int kind;
    public final OverflowLayout layout;

    public LayoutVisibilityTask(OverflowLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void run() {
        int bottomMargin;
        int kind = this.kind;
        OverflowLayout overflowLayout = this.layout;
        switch (kind) {
            case 0:
                overflowLayout.startAnimator.start();
                // The delayed task is queued only after the animator starts, so it fires 2000 ms
                // after the animation begins.
                overflowLayout.postDelayedTask(overflowLayout.delayedTask, 2000L);
                return;
            default:
                View minimalModeView = overflowLayout.minimalModeView;
                if (minimalModeView != null) {
                    // 0 is VISIBLE and 4 is INVISIBLE, so the minimal-mode view keeps its space in
                    // the layout even when hidden.
                    minimalModeView.setVisibility(overflowLayout.minimalMode ? 0 : 4);
                }
                View progressView = overflowLayout.progressView;
                if (progressView != null) {
                    Resources resources = overflowLayout.controlView.getResources();
                    int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    // Minimal mode drops the progress view to the bottom edge; otherwise it sits
                    // the dimension resource's height above it.
                    if (overflowLayout.minimalMode) {
                        bottomMargin = 0;
                    } else {
                        bottomMargin = dimensionPixelSize;
                    }
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) progressView.getLayoutParams();
                    // Only margin-aware layout params can carry the margin; any other params are
                    // left untouched.
                    if (marginLayoutParams != null) {
                        marginLayoutParams.bottomMargin = bottomMargin;
                        // Assigning the params back is what requests a new layout with the changed
                        // margin.
                        progressView.setLayoutParams(marginLayoutParams);
                    }
                    if (progressView instanceof b_2) {
                        b_2 bar = (b_2) progressView;
                        int state = overflowLayout.uxState;
                        boolean minimal = overflowLayout.minimalMode;
                        Rect rect = bar.a;
                        // Minimal mode gives G true and F 0. uxState 1 gives G false and F 0.
                        // uxState 3 leaves the bar as it is. Any other state gives G false and F
                        // 1. Each branch that writes cancels E first if it has started.
                        if (minimal) {
                            ValueAnimator barAnimator = bar.E;
                            if (barAnimator.isStarted()) {
                                barAnimator.cancel();
                            }
                            bar.G = true;
                            bar.F = 0.0f;
                            bar.invalidate(rect);
                        } else if (state != 1) {
                            if (!(state == 3)) {
                                ValueAnimator barAnimator = bar.E;
                                if (barAnimator.isStarted()) {
                                    barAnimator.cancel();
                                }
                                bar.G = false;
                                bar.F = 1.0f;
                                bar.invalidate(rect);
                            }
                        } else {
                            ValueAnimator barAnimator = bar.E;
                            if (barAnimator.isStarted()) {
                                barAnimator.cancel();
                            }
                            bar.G = false;
                            bar.F = 0.0f;
                            bar.invalidate(rect);
                        }
                    }
                }
                for (View view : (ArrayList<View>) overflowLayout.controlViews) {
                    // A control view becomes INVISIBLE only when minimal mode is on and
                    // shouldHideInMinimalMode accepts it; in every other case it is made VISIBLE.
                    view.setVisibility(overflowLayout.minimalMode && OverflowLayout.shouldHideInMinimalMode(view) ? 4 : 0);
                }
                return;
        }
    }
}
