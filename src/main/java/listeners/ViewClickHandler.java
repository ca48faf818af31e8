/*
 * Switches on kind: 9 finishes the activity, 28 dismisses the dialog fragment, and every other
 * kind, not only 10, treats target as the update screen and starts an update through its
 * presenter.
 */
package listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import contract.PatternUpdatePresenter;
import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;

/**
 * Clicks that close or retry; the kind tells which. Kind 9 closes the realtime detection alert;
 * kind 10 retries the virus definitions update; kind 28 closes the dialog it belongs to.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kind 28 uses dismissAllowingStateLoss, which closes the dialog even after the host has
        // saved its state, where dismiss would throw.
        if (kind == 9) {
            ((RealtimeVirusDetectedActivity) target).finish();
        } else if (kind == 28) {
            ((DialogFragment) target).dismissAllowingStateLoss();
        } else {
            // The presenter is taken from the screen's holder at click time, so it is whichever
            // presenter is attached at that moment.
            VirusPatternUpdateActivity activity = (VirusPatternUpdateActivity) target;
            ((PatternUpdatePresenter) activity.presenterHolder.getPresenter()).startUpdate();
        }
    }
}
