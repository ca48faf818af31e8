/*
 * Every kind runs the same branch, because case 1 falls through to default: it logs the package
 * and dismisses the sheet through its activity.
 */
package listeners;

import android.view.View;

import ora.lib.telsara.model.JunkNotificationInfo;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;

/**
 * Click on a button of the notification detail sheet; {@code kind} 1 is the OK button of the
 * summary entry, which only closes the sheet.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public InfoClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
            default:
                TelsaRaMainActivity.NotificationDetailFragment sheet = (TelsaRaMainActivity.NotificationDetailFragment) target;
                // payload must be a JunkNotificationInfo; only its package name is used, and only
                // in the debug log.
                JunkNotificationInfo info = (JunkNotificationInfo) payload;
                TelsaRaMainActivity activity = (TelsaRaMainActivity) sheet.getActivity();
                // A sheet that is no longer attached to an activity is left as it is.
                if (activity != null) {
                    TelsaRaMainActivity.LOG.debug("Close the detail of " + info.packageName);
                    sheet.dismissDialog(activity);
                }
                return;
        }
    }
}
