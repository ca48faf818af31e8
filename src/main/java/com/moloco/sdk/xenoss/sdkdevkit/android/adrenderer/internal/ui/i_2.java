/*
 * One click listener class serves several screens by switching on kind and casting target and
 * value to what that branch needs: a notification sheet and its item, an exit dialog and its
 * checkbox, a recycle bin activity, or a red-dot view and a context. A mismatched pair throws
 * ClassCastException at click time. Kinds without a branch, such as 2 and 4, make the click do
 * nothing.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import app.analytics.ThreadPools;
import app.browser.ExitConfirmDialog;
import browser.BrowsingHistoryController;
import io.bidmachine.media3.exoplayer.video.DispatchRunnable;
import ora.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanRecycleBinActivity;
import ora.lib.telsara.model.JunkNotificationInfo;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;

/**
 * The app's shared click listener for a target and one value: the kind picks the branch.
 */
public final class i_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    public i_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // The notification detail sheet's Delete: that notification is cleaned and the
                // sheet closes.
                TelsaRaMainActivity.NotificationDetailFragment sheet = (TelsaRaMainActivity.NotificationDetailFragment) target;
                TelsaRaMainActivity activity = (TelsaRaMainActivity) sheet.getActivity();
                // A sheet detached from its activity gets null here, and the click then does
                // nothing, not even closing the sheet.
                if (activity != null) {
                    activity.cleanNotification((JunkNotificationInfo) value);
                    sheet.dismissSafely(activity);
                }
                return;
            }
            case 3: {
                // The browser exit sheet's OK: keep the box's choice, then play the exit animation
                // and leave, clearing the history first when the box is ticked.
                ExitConfirmDialog dialog = (ExitConfirmDialog) target;
                boolean clearHistory = ((CompoundButton) value).isChecked();
                // The choice is stored before anything else, so it is kept even when the host
                // turns out not to be the browser activity; mode 0 is private mode.
                SharedPreferences preferences = view.getContext().getSharedPreferences("secure_browser", 0);
                if (preferences != null) {
                    preferences.edit().putBoolean("clear_history_on_exit", clearHistory).apply();
                }
                // The activity is fetched before dismissing, because the dialog is closed through
                // it and the browser check needs it afterwards.
                FragmentActivity activity = dialog.getActivity();
                dialog.dismissDialog(activity);
                if (!(activity instanceof WebBrowserActivity)) {
                    return;
                }
                WebBrowserActivity browserActivity = (WebBrowserActivity) activity;
                if (clearHistory) {
                    BrowsingHistoryController history = BrowsingHistoryController.getInstance(browserActivity);
                    // Clearing runs on the background pool and the exit step starts without
                    // waiting for it, so the activity may finish before the history is cleared.
                    ThreadPools.background.execute(() -> history.historyDao.clearHistory());
                }
                // finish is passed as a method reference, so the activity closes when
                // DispatchRunnable calls it, not directly in this branch.
                new DispatchRunnable(16, browserActivity.exitAnimView, (Runnable) browserActivity::finish).run();
                return;
            }
            case 5:
                // Back from the deleted-photos result.
                ((SwipeCleanRecycleBinActivity) target).finish();
                return;
            case 6:
                // The Network tab's speed test card: its red dot goes once the speed test is opened.
                ((View) target).setVisibility(View.GONE);
                Context context = (Context) value;
                context.startActivity(new Intent(context, PrepareNetworkSpeedTestActivity.class));
                return;
            default:
        }
    }
}
