/*
 * Dispatches a click by kind: only kind 9 is handled here, and every other kind is handed on
 * unchanged.
 */
package clicks;

import android.view.View;

import app.listeners.ClickListenerD;

import ora.lib.telsara.ui.activity.TelsaRaGuideActivity;

/**
 * Click listener whose {@code kind} selects the action: 9 closes the notification cleaner guide;
 * 26 and 27 are the junk scan's usage access prompts, which ClickListenerD handles under the same
 * kinds.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public IndexedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // For kind 9, target must be a TelsaRaGuideActivity.
            case 9:
                ((TelsaRaGuideActivity) target).finish();
                return;
            default:
                // A new ClickListenerD receives the same target, kind and view on each click, so
                // its branches decide what happens.
                new ClickListenerD(target, kind).onClick(view);
                return;
        }
    }
}
