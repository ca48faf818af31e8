package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Tells the user on the purchase screen: Purchases are not available on this device. Closing it leaves the screen.
 * Subclasses act in onDialogClosed, which runs once the dialog goes away by its button or by
 * being cancelled.
 */
public class BillingUnavailableDialogFragment extends BaseDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null button listener still closes the dialog, because an AlertDialog button dismisses
        // it; the onDismiss below then follows, as it does on cancel.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.dialog_title_billing_unavailable)
                .setMessage(R.string.dialog_message_billing_unavailable)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base class's dismissal runs first, so onDialogClosed runs with the fragment already
        // dismissing.
        super.onDismiss(dialog);
        onDialogClosed();
    }

    /** Called when the dialog has gone away. */
    public void onDialogClosed() {
    }
}
