/*
 * Runs one of two static helpers on a stored C0 target: type 0 calls C0.d, and every other type
 * calls v0_2.b with the same target.
 */
package app.callback;

import com.inmobi.media.C0;
import com.inmobi.media.v0_2;

public final class ConfigTask implements Runnable {
    public final int type;
    public final C0 target;

    public ConfigTask(C0 target, int n) {
        this.type = n;
        this.target = target;
    }

    @Override
    public final void run() {
        int n = this.type;
        C0 target = this.target;
        switch (n) {
            case 0:
                C0.d(target);
                return;
            default:
                v0_2.b(target);
                return;
        }
    }
}
