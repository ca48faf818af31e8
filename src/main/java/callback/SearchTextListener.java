/*
 * Receives the title bar's search text through b. Each change is logged and passed to
 * PermissionManagerMainActivity's static filter.
 */
package callback;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity;

/**
 * Forwards the title bar's search text to the permission manager's app list filter.
 */
public final class SearchTextListener implements TitleBar.g_2 {
    public final PermissionManagerMainActivity activity;

    public SearchTextListener(PermissionManagerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(String text) {
        PermissionManagerMainActivity.LOG.debug("onSearchTextChanged: " + text);
        // The filter is static, so the activity is passed in explicitly. Every text change filters
        // the list again.
        PermissionManagerMainActivity.filterCurrentList(activity, text);
    }
}
