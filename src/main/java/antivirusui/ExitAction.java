/*
 * Runnable wrapper around finish on the held activity, so the finish can be handed to a handler or
 * a view post and run later.
 */
package antivirusui;

import ora.lib.antivirus.ui.activity.AntivirusMainActivity;

/**
 * Closes the antivirus screen once the exit is confirmed; posted so it runs after the flag is set.
 */
public final class ExitAction implements Runnable {
    public final AntivirusMainActivity activity;

    public ExitAction(AntivirusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
