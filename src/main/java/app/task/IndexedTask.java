/*
 * A Runnable whose behaviour is picked by an int. run switches on kind and casts target to the
 * type that branch needs.
 */
package app.task;

import app.consent.CompletionCallback;

/**
 * One runnable class serves several jobs; kind selects the branch, and target must have the type
 * that branch casts it to.
 */
public final class IndexedTask implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A kind with no case does nothing. A target of the wrong type for its kind throws
        // ClassCastException when run.
        switch (this.kind) {
            case 11:
                // A failed or timed-out consent update still lets the caller go on.
                ((CompletionCallback) this.target).onComplete();
                return;
            default:
        }
    }
}
