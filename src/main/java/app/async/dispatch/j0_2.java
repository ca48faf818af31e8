/*
 * Keeps a result and its target until a posted delay runs out. Only kind 17 does work; other kinds
 * return without touching the objects.
 */
package app.async.dispatch;

import androidx.core.util.Pair;

import app.ui.callback.ResultView;

/**
 * One runnable class serves several delayed deliveries; kind selects the branch, and the three
 * objects must have the types that branch casts them to.
 */
public final class j0_2 implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public j0_2(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // first must be a ResultView and second a Pair, otherwise the cast throws when the
            // delay expires rather than when the task is built.
            case 17:
                // The traffic scan result, held back until the scanning state has shown long
                // enough.
                ((ResultView) this.first).showResult((Pair) this.second);
                return;
            default:
        }
    }
}
