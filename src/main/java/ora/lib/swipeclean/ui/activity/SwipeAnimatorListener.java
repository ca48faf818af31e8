package ora.lib.swipeclean.ui.activity;

/**
 * End of the delete button's fly-out animation: the photo goes to the trash like a left swipe.
 */
public final class SwipeAnimatorListener extends DeleteAnimatorListener {
    public SwipeAnimatorListener(SwipeCleanOperationActivity operationActivity) {
        super(operationActivity);
    }
}
