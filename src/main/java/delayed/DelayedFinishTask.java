/*
 * Run later, it moves the antivirus main screen to its finished state, using the resolved flag it
 * was built with.
 */
package delayed;

import ora.lib.antivirus.ui.activity.AntivirusMainActivity;

/**
 * Runs after the antivirus main screen has shown its threat summary for a moment: it switches to
 * the finished state, telling whether the threats were resolved.
 */
public final class DelayedFinishTask implements Runnable {
    public final int kind;
    public final AntivirusMainActivity activity;
    public final boolean resolved;

    public DelayedFinishTask(int kind, AntivirusMainActivity activity, boolean resolved) {
        this.kind = kind;
        this.activity = activity;
        this.resolved = resolved;
    }

    @Override
    public void run() {
        // The screen may be closing by the time this runs; in that case nothing is shown.
        if (activity.isFinishing()) {
            return;
        }
        activity.showScanFinished(resolved);
    }
}
