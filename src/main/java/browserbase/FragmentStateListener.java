/*
 * A fragment lifecycle callback that hides the activity's loading view whenever a browser tab
 * fragment resumes.
 */
package browserbase;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import web.browser.tab.BrowserTabFragment;

/**
 * Watches the browser's tab fragments: once a tab is shown, the loading view is hidden.
 */
public final class FragmentStateListener extends FragmentManager.FragmentLifecycleCallbacks {
    public final WebBrowserActivity activity;

    public FragmentStateListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
        // This runs on every resume, and setting GONE again is harmless. The null check covers a
        // loading view that isn't set yet; other fragment types are ignored.
        if (fragment instanceof BrowserTabFragment && activity.loadingView != null) {
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}
