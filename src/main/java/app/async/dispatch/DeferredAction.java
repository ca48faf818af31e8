package app.async.dispatch;

/**
 * Holds an owner and the kind of action to run for it later; kinds without a case do nothing.
 */
public final class DeferredAction implements Runnable {
    public final Object owner;
    public final int kind;

    public DeferredAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }

    public static void perform(DeferredAction action) {
        action.run();
    }
}
