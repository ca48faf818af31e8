/*
 * Keeps the exit reminder dialog open on the back key: instead of letting the key dismiss it, the
 * listener plays the shake animation on the given view.
 */
package app.ui.click;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import phone.clean.master.battery.antivirus.ora.R;

public final class ShakeOnBackKeyListener implements DialogInterface.OnKeyListener {
    public final BaseMainActivity.ExitReminderDialogFragment fragment;
    public final View view;

    public ShakeOnBackKeyListener(BaseMainActivity.ExitReminderDialogFragment exitReminderDialogFragment, View view) {
        this.fragment = exitReminderDialogFragment;
        this.view = view;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        int INITIAL_VALUE = BaseMainActivity.ExitReminderDialogFragment.INITIAL_VALUE;
        // Back key shakes the dialog instead of closing it
        if (i == 4) {
            BaseMainActivity.ExitReminderDialogFragment fragment = this.fragment;
            Context context = fragment.getContext();
            int alphaAnimInterpolator = R.anim.shake;
            Animation animation = AnimationUtils.loadAnimation(context, alphaAnimInterpolator);
            this.view.startAnimation(animation);
            return true;
        }
        return false;
    }
}
