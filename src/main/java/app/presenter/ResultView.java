package app.presenter;

import android.content.Context;

import applock.ui.adapter.BreakInAlertsAfterUnlockAdapter;
import app.mvp.ui.BaseView;

/**
 * View contract that renders break-in alert data.
 */
public interface ResultView extends BaseView {
    Context getContext();

    void showResult(BreakInAlertsAfterUnlockAdapter.AlertsData result);
}
