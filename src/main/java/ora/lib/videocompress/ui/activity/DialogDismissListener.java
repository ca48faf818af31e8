/*
 * Clears the compressing activity's cancelDialog reference whenever that dialog is dismissed, by
 * either button or otherwise.
 */
package ora.lib.videocompress.ui.activity;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final VideoCompressingActivity activity;

    public DialogDismissListener(VideoCompressingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.cancelDialog = null;
    }
}
