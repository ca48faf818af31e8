/*
 * Dialog button listener whose onClick only copies DisableAntivirusDialog.DEFAULT_RESULT into a
 * local, so the press does nothing further here.
 */
package antivirus.dialog;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int result = DisableAntivirusDialog.DEFAULT_RESULT;
    }
}
