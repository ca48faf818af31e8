/*
 * The steps are independent and keep no state beyond their target, so each acts on the target's
 * state at the time it runs, not when it was created. Field a selects the case and field b is cast
 * to the type that case needs. Kinds with no case end without effect.
 */
package com.ironsource;

import android.database.Cursor;
import android.os.SystemClock;

import app.ui.click.AppOpenAdCountDownTimer;

import applock.data.BreakInAlertCursorHolder;
import applock.tasks.BreakInAlertTask;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import ora.lib.applock.ui.activity.BaseAppLockActivity;
import ora.lib.applock.ui.presenter.BreakInAlertListPresenter;
import ora.lib.main.ui.activity.developer.MiscInfoDebugActivity;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;


/**
 * The app's own delayed and background steps in one Runnable: a picks the step and b holds the
 * object it casts to.
 */
public final class qx_2 implements Runnable {
    public final int a;
    public final Object b;

    public qx_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        final Object target = this.b;
        switch (a) {
            case 1:
                // Polls again until the permission is granted or the screen closes.
                PermissionRequestAutoCloseActivity.retryUntilGranted((PermissionRequestAutoCloseActivity) target);
                return;
            case 20: {
                // No lock screen started within 500 ms of the stop (the next screen starts just
                // before the one it covers stops), so the app left the front: lock again on the
                // next start.
                BaseAppLockActivity activity = (BaseAppLockActivity) target;
                // Skipped when the activity is finishing, or when the static lastStartElapsedTime
                // shows a start within the last 1000 ms. elapsedRealtime keeps wall-clock changes
                // out of the gap. For example, a start at 10,000 ms and a run at 10,400 ms give
                // 400, so the flag is not set.
                if (!activity.isFinishing()
                        && SystemClock.elapsedRealtime() - BaseAppLockActivity.lastStartElapsedTime > 1000L) {
                    activity.needToLock = true;
                }
                return;
            }
            case 21: {
                // Clear all: every report and its photo are deleted, then the list is reloaded.
                BreakInAlertListPresenter presenter = (BreakInAlertListPresenter) target;
                // A null cursor skips the loop, but the holder is still built and closed and the
                // list reload still runs.
                Cursor cursor = presenter.breakInAlertManager.getReports();
                BreakInAlertCursorHolder holder = new BreakInAlertCursorHolder(cursor);
                try {
                    while (cursor != null && cursor.moveToNext()) {
                        // The holder reads the id from the cursor's current row, so it is only
                        // valid after moveToNext has returned true.
                        presenter.breakInAlertManager.deleteReport(holder.getId(), cursor.getString(holder.photoPathColumn));
                    }
                } finally {
                    // In finally, so the holder is closed even when a delete throws.
                    holder.close();
                }
                // run() is called directly, so the reload happens on this same thread after all
                // the deletes.
                new BreakInAlertTask(presenter, 0).run();
                return;
            }
            case 23:
                // No app open ad came in time: the landing screen closes.
                ((AppOpenAdCountDownTimer) target).activity.finishAfterAd();
                return;
            case 25: {
                MiscInfoDebugActivity activity = (MiscInfoDebugActivity) target;
                // Shows whatever advertisingId holds when the step runs, null included; this step
                // does not fetch it.
                activity.advertisingIdItem.setValue(activity.advertisingId);
                return;
            }
            case 29:
                // Settings for notification access is open now; the guide shows over it.
                CommonGuideDialogActivity.showGuideByType(CommonGuideDialogActivity.notificationGuideType, (TelsaRaMainActivity) target);
                return;
            default:
                // 3: posted by ThinkDialogFragment.createDialog; nothing is left to do once the
                // dialog is built.
        }
    }
}
