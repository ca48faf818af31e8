/*
 * Once the dialog is showing, replaces the click handling of its positive button with an
 * ActivityClickListener that receives the dialog host, the edit text and the dialog.
 */
package app.ui.click;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.ui.click2.ActivityClickListener;

import ora.lib.main.ui.activity.AboutActivity;

public final class RenameDialogShowListener implements DialogInterface.OnShowListener {
    public final AboutActivity.DoorQuestionDialog aboutActivityListener;
    public final AlertDialog dialog;
    public final MaterialEditText editText;

    public RenameDialogShowListener(AboutActivity.DoorQuestionDialog aboutActivityListener, AlertDialog dialog, MaterialEditText editText) {
        this.aboutActivityListener = aboutActivityListener;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int REQUEST_CODE = AboutActivity.DoorQuestionDialog.REQUEST_CODE;
        AboutActivity.DoorQuestionDialog listener = this.aboutActivityListener;
        AlertDialog dialog = this.dialog;
        // -1 is the positive button. Buttons exist only after the dialog is shown, and a listener
        // set directly on the button replaces the default one that dismisses the dialog on every
        // click.
        Button button = dialog.getButton(-1);
        button.setOnClickListener(new ActivityClickListener(listener, this.editText, dialog, 1));
    }
}
