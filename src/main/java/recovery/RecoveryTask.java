/*
 * Runnable that captures a manager, a context and a time when built, and passes them to
 * RecoveryManager.recover on whichever thread runs it.
 */
package recovery;

import android.content.Context;

/** Runs the recovery step off the UI thread. */
public final class RecoveryTask implements Runnable {
    public final RecoveryManager manager;
    public final Context context;
    public final long time;

    public RecoveryTask(RecoveryManager manager, Context context, long time) {
        this.manager = manager;
        this.context = context;
        this.time = time;
    }

    @Override
    public void run() {
        manager.recover(context, time);
    }
}
