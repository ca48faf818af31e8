/*
 * Handles the keyboard search action or the Enter key in the browser location bar. Outside search
 * mode, it starts an asynchronous find-in-page for the typed text on the tab's web view. In every
 * handled case it hides the soft keyboard and consumes the action.
 */
package app.browser2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import web.browser.tab.BrowserTabFragment;

import ora.lib.securebrowser.ui.view.BrowserLocationBar;

public final class LocationBarEditorActionListener implements TextView.OnEditorActionListener {
    public final BrowserLocationBar locationBar;

    public LocationBarEditorActionListener(BrowserLocationBar browserLocationBar) {
        this.locationBar = browserLocationBar;
    }

    @Override public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        BrowserLocationBar browserLocationBar = this.locationBar;
        // Proceeds for IME_ACTION_SEARCH, or for any action whose key event is Enter; a null key
        // event with another action id returns false, so default handling runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        // In search mode nothing is searched, but the keyboard is still hidden and the action is
        // consumed.
        if (!browserLocationBar.inSearchMode) {
            BrowserLocationBar.BrowserLocationBarListener browserLocationBarListener = browserLocationBar.listener;
            if (browserLocationBarListener != null) {
                BrowserTabFragment.LocationBarListener locationBarListener = (BrowserTabFragment.LocationBarListener) browserLocationBarListener;
                String query = browserLocationBar.searchEditText.getText().toString();
                BrowserTabFragment browserTabFragment = locationBarListener.browserTabFragment;
                // findAllAsync returns at once, and the matches are reported asynchronously by the
                // web view.
                browserTabFragment.webView.findAllAsync(query);
            }
        }
        InputMethodManager inputMethodManager = (InputMethodManager) browserLocationBar.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case the keyboard is left as it is.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(browserLocationBar.searchEditText.getWindowToken(), 0);
        }
        return true;
    }
}
