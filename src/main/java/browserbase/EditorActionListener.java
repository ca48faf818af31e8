/*
 * Handles the address field's editor actions. It accepts the keyboard's Go, Search or Done action
 * or a hardware Enter press, trims the typed text and passes the URL that resolveUrl makes of it
 * to the screen's presenter.
 */
package browserbase;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import browsercontract.EditUrlController;
import ora.lib.securebrowser.ui.activity.WebBrowserEditUrlActivity;

/**
 * The address bar's Go key (or Enter): opens what was typed, as a URL or as a search.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final WebBrowserEditUrlActivity activity;

    public EditorActionListener(WebBrowserEditUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only key-down counts, so the key-up of the same Enter press falls through and returns
        // false.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_SEARCH
                && actionId != EditorInfo.IME_ACTION_DONE && !enter) {
            return false;
        }
        String text = view.getText().toString().trim();
        if (text.isEmpty()) {
            // Empty input is consumed without opening anything, so the keyboard takes no default
            // action.
            return true;
        }
        // With no presenter attached, the action is still reported as handled.
        EditUrlController presenter = (EditUrlController) activity.presenterHolder.get();
        if (presenter != null) {
            presenter.openUrl(WebBrowserEditUrlActivity.resolveUrl(activity, text));
        }
        return true;
    }
}
