/*
 * Defers one of two static calls on a D5 instance to whatever thread runs it: kind 0 picks the
 * first, and every other kind picks the second.
 */
package app.callback;

import com.inmobi.media.D5;

public final class ActionRunnable2 implements Runnable {
    public final int kind;
    public final D5 target;

    public ActionRunnable2(D5 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: D5.b(target); return;
            default: D5.a(target);
        }
    }
}
