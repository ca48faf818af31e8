/*
 * Shows one non-cancelable dialog explaining how to make the SD card writable, with an
 * illustration picked for the device's ROM, and ends the host activity when that dialog closes.
 * The activity only creates and shows the fragment. The fragment builds its content view in
 * onCreateDialog and finishes the activity from onDismiss, so the screen lives exactly as long as
 * the dialog.
 */
package ora.lib.emptyfolder.ui.activity.sd;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelix.common.ui.dialog.ThDialog;

import phone.clean.master.battery.antivirus.ora.R;

import jallatro.EmuiRom;
import jallatro.OppoRom;
import jallatro.SamsungDevice;

import supportui.BaseSupportActivity;

public class HowToEnableDocumentApiPermissionActivity extends BaseSupportActivity {
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the shown fragment itself, so adding it
		// again here would stack a second dialog.
		if (savedInstanceState == null) {
			RequestSdcardPermissionDialogFragment fragment = new RequestSdcardPermissionDialogFragment();
			fragment.setArguments(new Bundle());
			// Fragment and dialog are both non-cancelable, so back presses and outside taps are
			// ignored and only the button closes it.
			fragment.setCancelable(false);
			fragment.show(getSupportFragmentManager(), "RequestSdcardPermissionDialogFragment");
		}
	}

	/*
	 在设置SD卡访问权限之前显示。
	 */
	public static class RequestSdcardPermissionDialogFragment extends ThDialog {
		@Override
		public final Dialog onCreateDialog(final Bundle savedInstanceState) {
			final ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getActivity());
			builder.setTitle(R.string.dialog_title_make_sdcard_writable);
			builder.positiveButtonText = getString(R.string.got_it);
			// With no listener the button just dismisses the dialog, which reaches onDismiss and
			// closes the activity.
			builder.positiveButtonListener = null;
			builder.positiveButtonPrimary = true;
			View contentView = View.inflate(getActivity(), R.layout.dialog_grant_sdcard_write_permission, null);
			ImageView imageView = contentView.findViewById(R.id.iv_image);
			// The first matching ROM check wins; devices matching none get the generic image.
			if (EmuiRom.isEmui()) {
				imageView.setImageResource(R.drawable.img_sdcard_grant_permission_emui_v5_en);
			} else if (OppoRom.isOppo()) {
				imageView.setImageResource(R.drawable.img_sdcard_grant_permission_oppo_v3_1_en);
			} else if (SamsungDevice.isSamsung()) {
				imageView.setImageResource(R.drawable.img_sdcard_grant_permission_samsung_v7_0_en);
			} else {
				imageView.setImageResource(R.drawable.img_sdcard_grant_permission_v7_0_en);
			}
			TextView tvPrompt = contentView.findViewById(R.id.tv_message);
			tvPrompt.setText(getString(R.string.msg_request_sdcard_permission, getString(R.string.app_name)));
			builder.customView = contentView;
			final Dialog dialog = builder.create();
			dialog.setCancelable(false);
			return dialog;
		}

		@Override
		public final void onDismiss(final DialogInterface dialog) {
			super.onDismiss(dialog);
			final Activity activity = getActivity();
			// getActivity returns null once the fragment is detached, so the check avoids a crash
			// when dismissal comes late.
			if (activity != null) {
				activity.finish();
			}
		}
	}
}
