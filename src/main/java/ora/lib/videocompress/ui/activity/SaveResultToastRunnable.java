/*
 * Finishes the save step of the compress screen. Unless the activity is already finishing, it
 * dismisses the save progress dialog found by its tag, then shows a toast whose plural text
 * depends on whether the originals were replaced and on the result count. Last, it schedules the
 * activity to close with RESULT_OK.
 */
package ora.lib.videocompress.ui.activity;

import android.widget.Toast;


import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import phone.clean.master.battery.antivirus.ora.R;

public final class SaveResultToastRunnable implements Runnable {
    public final boolean replaced;
    public final int resultCount;
    public final VideoCompressingActivity activity;

    public SaveResultToastRunnable(VideoCompressingActivity activity, boolean replaced, int resultCount) {
        this.activity = activity;
        this.replaced = replaced;
        this.resultCount = resultCount;
    }

    @Override
    public void run() {
        VideoCompressingActivity activity = this.activity;
        // Once the activity is finishing, nothing happens: no dialog dismiss, no toast and no
        // delayed finish.
        if (activity.isFinishing()) {
            return;
        }
        // The tag must match the one used when the save progress dialog was shown; if no dialog is
        // found, the dismiss is skipped.
        ProgressDialogFragment dialogFragment = (ProgressDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SaveResultProgressDialogFragment");
        if (dialogFragment != null) {
            dialogFragment.dismissSafely(activity);
        }

        // The count both selects the plural form and fills the message, so 1 gives the singular
        // text and 3 the plural.
        if (this.replaced) {
            Toast toast = Toast.makeText(activity, activity.getResources().
                    getQuantityString(R.plurals.toast_video_replaced, this.resultCount, this.resultCount), Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Toast toast = Toast.makeText(activity, activity.getResources().
                    getQuantityString(R.plurals.toast_video_saved, this.resultCount, this.resultCount), Toast.LENGTH_SHORT);
            toast.show();
        }

        // The follow-up task starts 1.5 seconds later, leaving the toast time to show first.
        // Then the screen closes with OK, which tells the preview screen that compressing is done.
        activity.handler.postDelayed(() -> {
            activity.setResult(android.app.Activity.RESULT_OK);
            activity.finish();
        }, 1500L);
    }
}
