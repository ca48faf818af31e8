/*
 * Shows a dialog explaining how to enable the explorer on MIUI, and finishes the host activity as
 * soon as that dialog is dismissed, whichever button closed it.
 */
package ora.lib.emptyfolder.ui.activity.sd;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welvelix.common.ui.dialog.ThDialog;

import app.ui.dialog.DebugActionClickListener;

import phone.clean.master.battery.antivirus.ora.R;

import supportui.BaseSupportActivity;

public class HowToEnableDocumentUIActivity extends BaseSupportActivity {
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnableExplorerForMiuiDialogFragment fragment = new EnableExplorerForMiuiDialogFragment();
		fragment.setArguments(new Bundle());
		fragment.showSafely(this, "EnableExplorerForMiuiDialogFragment");
	}

	public static class EnableExplorerForMiuiDialogFragment extends ThDialog {
		@Override
		public final Dialog onCreateDialog(final Bundle savedInstanceState) {
			final ThDialogBuilder builder = new ThDialogBuilder(getActivity());
			builder.setTitle(R.string.dialog_title_enable_explorer_for_miui);
			builder.setMessage(R.string.dialog_msg_enable_explorer_for_miui);
			builder.positiveButtonText = getString(R.string.got_it);
			// The positive button is handled by DebugActionClickListener, given this fragment and
			// the code 8.
			builder.positiveButtonListener = new DebugActionClickListener(this, 8);
			builder.positiveButtonPrimary = true;
			// Cancel has no listener, so it only dismisses; both buttons end in onDismiss below.
			builder.setNegativeButton(R.string.cancel, null);
			return builder.create();
		}

		@Override
		public final void onDismiss(final DialogInterface dialog) {
			super.onDismiss(dialog);
			// getActivity is null after detachment, hence the check before finishing.
			final Activity activity = getActivity();
			if (activity != null) {
				activity.finish();
			}
		}
	}
}
