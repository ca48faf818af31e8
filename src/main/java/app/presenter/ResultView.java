/*
 * View contract that supplies a context and shows one break-in alerts result.
 */
package app.presenter;

import android.content.Context;

import applock.ui.adapter.BreakInAlertsAfterUnlockAdapter;
import mvp.BaseView;

public interface ResultView extends BaseView {
    Context getContext();

    void showResult(BreakInAlertsAfterUnlockAdapter.AlertsData result);
}
