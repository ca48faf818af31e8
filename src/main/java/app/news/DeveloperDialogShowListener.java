/*
 * Attaches the positive-button handler of an already built AlertDialog once that dialog is shown.
 * It passes the handler the fragment, the URL field and the dialog itself. The handler is set on
 * the button directly rather than through the dialog builder. This replaces the builder's click
 * path, which would close the dialog on every press.
 */
package app.news;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.ui.click2.FragmentActionClickListener;

/**
 * Wires the developer "Open News with URL" dialog once it shows: the positive button opens the
 * typed URL (https:// added when it has no scheme) in the news screen in debug mode, and shakes the
 * field and keeps the dialog open while it holds no web address.
 */
public final class DeveloperDialogShowListener implements DialogInterface.OnShowListener {
    public final Fragment fragment;
    public final AlertDialog dialog;
    public final MaterialEditText urlEditText;

    public DeveloperDialogShowListener(Fragment fragment, AlertDialog dialog, MaterialEditText urlEditText) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.urlEditText = urlEditText;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // getButton returns null until the dialog has been shown, so this has to run in onShow;
        // mode 1 is passed to FragmentActionClickListener unchanged.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new FragmentActionClickListener(fragment, urlEditText, dialog, 1));
    }
}
