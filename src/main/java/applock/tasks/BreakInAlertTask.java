/*
 * Runnable that loads break-in reports as a Cursor from the presenter's breakInAlertManager and
 * routes them to the presenter's view. The action code picks the route: 0 posts an a_2 built with
 * the presenter and cursor to uiHandler, and any other value hands the cursor straight to the
 * CursorView.
 */
package applock.tasks;

import android.database.Cursor;

import app.presenter.CursorView;

import ora.lib.applock.ui.presenter.BreakInAlertListPresenter;

public final class BreakInAlertTask implements Runnable {
    public final int action;
    public final BreakInAlertListPresenter presenter;

    public BreakInAlertTask(BreakInAlertListPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        int action = this.action;
        BreakInAlertListPresenter presenter = this.presenter;
        // Action 0 hands the cursor to the UI thread; any other action delivers it to the view directly
        switch (action) {
            case 0:
                final Cursor cursor = presenter.breakInAlertManager.getReports();
                presenter.uiHandler.post(new com.unity3d.services.ads.gmascar.managers.a_2(17, presenter, cursor));
                break;
            default:
                final CursorView view = (CursorView) presenter.view;
                // A detached view ends the task before the reports are queried, so no cursor is
                // opened in that case.
                if (view == null) {
                    return;
                }
                final Cursor cursor2 = presenter.breakInAlertManager.getReports();
                view.showCursor(cursor2);
        }
    }
}
