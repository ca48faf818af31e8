package ora.lib.swipeclean.ui.activity;

/**
 * End of the keep button's fly-out animation: the photo is kept like a right swipe.
 */
public final class SwipeCleanAnimationListener extends KeepAnimatorListener {
    public SwipeCleanAnimationListener(SwipeCleanOperationActivity operationActivity) {
        super(operationActivity);
    }
}
