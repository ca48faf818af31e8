/*
 * Dispatches a click by kind. Every kind, 7 included, takes the same branch, so target must be a
 * TelsaRaMainActivity.
 */
package clicks;

import android.view.View;

import contract.MainPresenter;

import ora.lib.telsara.ui.activity.TelsaRaMainActivity;

/**
 * Click listener whose {@code kind} selects the action; kind 7 is the notification cleaner's
 * "clean all" button, which cleans every intercepted notification.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MultiClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7:
            default:
                // The presenter is fetched at click time and cast to MainPresenter.
                TelsaRaMainActivity activity = (TelsaRaMainActivity) target;
                ((MainPresenter) activity.presenterHolder.getPresenter()).cleanAllNotifications();
                return;
        }
    }
}
