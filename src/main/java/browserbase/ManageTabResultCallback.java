/*
 * Handles the result of the tab-manager screen by calling the activity's presenter.
 */
package browserbase;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import contract.WebBrowserPresenterApi;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

/**
 * Back from the tab list: the tabs may have been switched, closed or added, so they are shown
 * again with the current one selected.
 */
public final class ManageTabResultCallback implements ActivityResultCallback<ActivityResult> {
    public final WebBrowserActivity activity;

    public ManageTabResultCallback(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result code and data are ignored, so searchSuggestions(null) is called whatever the
        // tab screen returned. Nothing happens while no presenter is attached.
        WebBrowserPresenterApi presenter = (WebBrowserPresenterApi) activity.presenterProvider.get();
        if (presenter != null) {
            presenter.searchSuggestions(null);
        }
    }
}
