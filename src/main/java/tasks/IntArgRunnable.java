/*
 * Stores a target, an int and a kind so that a call can be posted and made later; run() picks the
 * call by kind.
 */
package tasks;

import ora.lib.common.ui.activity.RateStartsActivity;

/**
 * A posted step that carries one int: kind 1 hands the chosen star count back to the rating
 * dialog of RateStartsActivity.
 */
public final class IntArgRunnable implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public IntArgRunnable(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind other than 1 does nothing, and for kind 1 the target has to be a
        // RateStarsDialog or the cast throws ClassCastException.
        if (kind == 1) {
            RateStartsActivity.RateStarsDialog.invokeSuperOnResult((RateStartsActivity.RateStarsDialog) target, value);
        }
    }
}
