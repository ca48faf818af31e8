/*
 * Runnable that starts the view's dot animation with the start value, end value, duration and
 * interpolator stored on the view, passing the given listener.
 */
package ora.lib.applock.ui.view;

public final class PatternLayoutRunnable implements Runnable {
    public final PatternLockViewFixed view;
    public final PatternLockViewFixed.Listener listener;

    public PatternLayoutRunnable(PatternLockViewFixed view, PatternLockViewFixed.Listener animatorEndListener) {
        this.view = view;
        listener = animatorEndListener;
    }

    @Override
    public final void run() {
        // Reads the values from the view when it runs, not when it is built, so later changes to
        // them are used.
        view.startDotAnimation(view.dotAnimationFrom, view.dotAnimationTo, view.dotAnimationDuration, view.dotAnimationInterpolator, listener, null);
    }
}
