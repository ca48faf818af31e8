/*
 * Handles the title bar search field's editor action. On the search action or the Enter key, it
 * clears focus, notifies the bar's search listener and hides the soft keyboard.
 */
package app.ui.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

public final class TitleBarEditorActionListener implements TextView.OnEditorActionListener {
    public final TitleBar titleBar;
    public final TitleBar.SearchEditor searchItem;

    public TitleBarEditorActionListener(TitleBar titleBar, TitleBar.SearchEditor searchItem) {
        this.titleBar = titleBar;
        this.searchItem = searchItem;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int flags = TitleBar.FLAGS;
        TitleBar titleBar = this.titleBar;
        titleBar.getClass();
        boolean handled = false;
        // Search action or Enter key
        if (actionId == 3 || event != null && event.getKeyCode() == 66) {
            TitleBar.SearchEditor searchEditor = this.searchItem;
            // Focus is dropped before the search listener runs, so the field is no longer being
            // edited when the search starts.
            searchEditor.input.clearFocus();
            TitleBar.SearchListener searchListener = titleBar.searchListener;
            if (searchListener != null) {
                searchEditor.input.getText().toString();
                searchListener.onSearch();
            }
            InputMethodManager systemService = (InputMethodManager) titleBar.getContext().getSystemService("input_method");
            if (systemService != null) {
                systemService.hideSoftInputFromWindow(titleBar.getApplicationWindowToken(), 0);
                handled = true;
            }
        }
        // True is returned only when the keyboard service was found and hidden. Any other action,
        // or a missing service, returns false and leaves the event to default handling.
        return handled;
    }
}
