/*
 * The presenter, a row position and a kind are fixed at construction, and only kind 3 acts; other
 * kinds return without effect. Kind 3 reads a fresh reports cursor from the presenter's alert
 * manager and passes it, with the position, to the attached view.
 */
package com.applovin.mediation.nativeAds.adPlacer;

import android.database.Cursor;

import app.presenter.CursorView;

import ora.lib.applock.ui.presenter.BreakInAlertListPresenter;

/**
 * Break-in alert list step posted on the main thread; kind 3 follows the delete of one report and
 * hands the view the reports left, with the position of the removed row.
 */
public final class a_2 implements Runnable {
    public final BreakInAlertListPresenter presenter;
    public final int position;
    public final int kind;

    public a_2(BreakInAlertListPresenter presenter, int position, int kind) {
        this.presenter = presenter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                CursorView view = (CursorView) presenter.view;
                // A detached view gets nothing.
                if (view == null) {
                    return;
                }
                // The cursor is read again at run time and handed to the view. It is not closed
                // here, so its closing is left to the view.
                Cursor cursor = presenter.breakInAlertManager.getReports();
                view.showCursorAt(cursor, position);
                return;
            }
            default:
        }
    }
}
