/*
 * Runnable with two modes. Type 0 posts a type 1 copy to the UI thread, so it can be scheduled
 * from any thread. Type 1 dismisses the dialog fragment tagged "dialog_tag_nc".
 */
package app.norvodex;

import ora.lib.telsara.ui.activity.TelsaRaMainActivity;

final public class DialogShowTask implements Runnable {
    public final int type;
    public final TelsaRaMainActivity activity;

    public DialogShowTask(TelsaRaMainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                activity.
                          runOnUiThread(new DialogShowTask(activity,1));
            }

            break;
            default: {
                // The dismissal is skipped while the activity is finishing, so its fragments are
                // not touched during teardown.
                if(!activity.isFinishing()) {
                    activity.dismissDialogFragmentByTag("dialog_tag_nc");
                }

            }
        }
    }
}
