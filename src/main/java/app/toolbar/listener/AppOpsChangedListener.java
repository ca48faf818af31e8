/*
 * Reacts to app-op changes reported by AppOpsManager. When the post-notification op changes and
 * the notification manager reports notifications enabled, it asks the toolbar service to rebuild
 * its notification.
 */
package app.toolbar.listener;

import android.app.AppOpsManager;

import java.util.Objects;

import ora.lib.toolbar.service.ToolbarService;

public final class AppOpsChangedListener implements AppOpsManager.OnOpChangedListener {

    public final ToolbarService toolbarService;

    public AppOpsChangedListener(ToolbarService toolbarService) {
        this.toolbarService = toolbarService;
    }

    @Override
    public void onOpChanged(String op, String packageName) {
        ToolbarService.LOG.debug("==> onOpChanged, op: " + op + ", packageName: " + packageName);
        // Objects.equals accepts a null op, and any other op is only logged.
        if (Objects.equals(op, "android:post_notification")) {
            // A change that leaves notifications disabled does nothing, so a refresh is only
            // requested when it can be shown.
            if (this.toolbarService.getNotificationManager().areNotificationsEnabled()) {
                this.toolbarService.refreshNotification();
            }
        }
    }
}
