package update;

public final class SafeRunnable implements Callback {
    public final UpdateDialogFragment fragment;
    public final Runnable action;

    public SafeRunnable(UpdateDialogFragment fragment, UpdateAction action) {
        this.fragment = fragment;
        this.action = action;
    }

    /**
     * This skips the action once the fragment is detached, so the work that finishes after loading
     * the image does not touch a fragment that has been removed.
     */
    @Override public final void runIfAttached() {
        if (fragment.isDetached() || !fragment.isAdded()) {
            return;
        }
        action.run();
    }

    /** The image did not load: the step runs as it would without one. */
    public final void execute() {
        runIfAttached();
    }
}
