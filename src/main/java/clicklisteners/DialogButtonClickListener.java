/*
 * Dispatches a dialog button click by kind; every kind, 25 included, takes the same branch, so
 * target must always be the create-shortcut dialog fragment.
 */
package clicklisteners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;

/**
 * Click on a dialog button; {@code kind} 25 is "not now" in the game box's create-shortcut
 * dialog: it closes the dialog, and the game box too when the dialog was shown on leaving it.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 25:
            default:
                SelmeMexMainActivity.CreateShortcutDialogFragment dialog = (SelmeMexMainActivity.CreateShortcutDialogFragment) target;
                // The host is read before the dismiss so it is known when deciding whether to
                // finish it.
                FragmentActivity activity = dialog.getActivity();
                // The state-loss variant lets a click that arrives after the activity saved its
                // state dismiss without throwing.
                dialog.dismissAllowingStateLoss();
                // With no host activity there is nothing to finish, and only the dialog closes.
                if (dialog.shouldFinishIfCancel && activity != null) {
                    activity.finish();
                }
                return;
        }
    }
}
