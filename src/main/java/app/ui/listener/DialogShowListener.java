/*
 * Wires the version code dialog's positive button after the dialog is shown, when the button
 * exists. It hands a DialogButtonClickListener the owning fragment, the text field and the dialog.
 */
package app.ui.listener;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.ui.click2.DialogButtonClickListener;

import ora.lib.main.ui.activity.developer.MiscInfoDebugActivity;

// Replaces the positive button handler once the dialog is shown, so the input can be checked before closing.
public final class DialogShowListener implements DialogInterface.OnShowListener
{
	public final MiscInfoDebugActivity.UpdateVersionCodeDialogFragment owner;
	public final AlertDialog dialog;
	public final MaterialEditText editText;
	
	public DialogShowListener(MiscInfoDebugActivity.UpdateVersionCodeDialogFragment owner, AlertDialog dialog, MaterialEditText editText)
	{
		this.owner = owner;
		this.dialog = dialog;
		this.editText = editText;
	}
	
	@Override
	public final void onShow(DialogInterface dialog23)
	{
		MiscInfoDebugActivity.UpdateVersionCodeDialogFragment owner23 = owner;
		AlertDialog dialog24 = dialog;
		
		DialogButtonClickListener versionCodeClickListener = new DialogButtonClickListener(owner23, editText, dialog24, 2);
		// getButton returns null before show. A listener set here also takes the place of
		// AlertDialog's default handler, which would otherwise dismiss the dialog on every click.
		dialog24.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(versionCodeClickListener);
	}
}
