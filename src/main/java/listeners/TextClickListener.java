/*
 * Reads the detected package from the activity's scan result, hands the ignore-list write to a new
 * thread and finishes the screen without waiting for that thread.
 */
package listeners;

import android.view.View;

import antivirus2.IgnoreListManager;
import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;

/**
 * The "add to ignore list" text of the realtime detection alert: the flagged app goes on the
 * ignore list, off the main thread, and the alert closes.
 */
public final class TextClickListener implements View.OnClickListener {
    public final RealtimeVirusDetectedActivity activity;
    public final int kind;

    public TextClickListener(RealtimeVirusDetectedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Both values are read before the thread starts, so the thread never touches the activity
        // after it has finished.
        final String packageName = activity.scanResult.packageName;
        final IgnoreListManager manager = IgnoreListManager.getInstance(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                manager.addToIgnoreApp(packageName);
            }
        }).start();
        activity.finish();
    }
}
