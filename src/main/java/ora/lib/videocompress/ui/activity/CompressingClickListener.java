/*
 * Serves two buttons on the compressing screen, chosen by action. Action 0 opens a
 * cancel-compression confirmation, and any other value runs the activity's closeAction. The dialog
 * is stored in activity.cancelDialog, and DialogDismissListener clears it, so the field holds a
 * dialog only while one is showing.
 */
package ora.lib.videocompress.ui.activity;

import android.view.View;

import com.welvelix.common.ui.dialog.ThDialog;

import phone.clean.master.battery.antivirus.ora.R;

public final class CompressingClickListener implements View.OnClickListener {

    public final int action;
    public final VideoCompressingActivity activity;

    public CompressingClickListener(VideoCompressingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(activity);
                builder.setMessage(R.string.dialog_msg_cancel_compression);
                // The "no" label sits on the positive button, which only closes the dialog; "yes"
                // is on the negative button and calls cancelCompressing.
                builder.setPositiveButton(R.string.no, null, true);
                builder.setNegativeButton(R.string.yes, (dialog, which) -> activity.cancelCompressing());
                activity.cancelDialog = builder.create();
                // The dismiss listener is attached to the very instance stored in the field, so
                // clearing it on dismiss matches what was stored.
                activity.cancelDialog.setOnDismissListener(new DialogDismissListener(activity));
                activity.cancelDialog.show();
                break;
            }
            default:
                activity.closeAction.run();
                break;
        }
    }
}
