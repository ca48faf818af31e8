/*
 * Forwards title-bar search input to the add-app-lock screen: each text change is logged and
 * passed as the filter query to the activity's app list adapter, while closing the search does
 * nothing.
 */
package applock.ui.listeners;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.applock.ui.activity.AddAppLockActivity;

public final class AddAppLockSearchListener implements TitleBar.SearchListener {
    public final AddAppLockActivity activity;

    public AddAppLockSearchListener(AddAppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearchClosed() {}

    @Override
    public final void onSearchTextChanged(String text) {
        android.support.v4.media.a_2.u("==> onSearchTextChanged: ", text, AddAppLockActivity.LOG4);
        this.activity.appAdapter.filter.filter(text);
    }
}
