/*
 * Defers one of two static calls on a D5 instance that take two strings. Kind 0 selects the first
 * call and every other kind the second, with both strings passed through unchanged and in the same
 * order.
 */
package app.callback;

import com.inmobi.media.D5;

public final class StringActionRunnable implements Runnable {
    public final int kind;
    public final D5 target;
    public final String first;
    public final String second;

    public StringActionRunnable(D5 target, String first, String second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: D5.c(target, first, second); return;
            default: D5.e(target, first, second);
        }
    }
}
