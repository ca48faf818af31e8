/*
 * One class serves both title-bar and toggle callbacks, switching on the type given at
 * construction, with target being the screen the action works on. h creates a tab through the tab
 * screen's presenter, g returns true for every id and state, and i stores the new toggle state in
 * the secure_browser preferences.
 */
package listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;

import com.welvelix.common.ui.thinklist.a_2;
import com.welvelix.common.ui.view.TitleBar;

import ora.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;
import ora.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;

/**
 * Title-bar and toggle actions of the browser screens; type tells which: 3 the developer screen's
 * toggles (1 web contents debugging, 2 background mode), 4 the tab list's "add new tab" button.
 */
public final class ActivityListener implements TitleBar.h_2, a_2.c {
    public final Object target;
    public final int type;

    public ActivityListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void h(View view) {
        if (type == 4) {
            WebBrowserManageTabActivity activity = (WebBrowserManageTabActivity) target;
            // The holder may hold no presenter, and then the click does nothing.
            WebBrowserManageTabPresenter presenter = (WebBrowserManageTabPresenter) activity.presenterHolder.get();
            if (presenter != null) {
                presenter.createTab();
            }
        }
    }

    @Override
    public boolean g(int id, boolean checked) {
        return true;
    }

    @Override
    public void i(int id, boolean checked) {
        if (type != 3) {
            return;
        }
        // For type 3 target must be a Context, since it is used to open the preferences.
        Context context = (Context) target;
        SharedPreferences prefs = context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        if (prefs == null) {
            return;
        }
        // Id 1 both saves the choice and applies it at once; id 2 only saves it; any other id
        // changes nothing.
        if (id == 1) {
            prefs.edit().putBoolean("web_contents_debugging", checked).apply();
            // setWebContentsDebuggingEnabled is static, so it affects every WebView in the
            // process.
            WebView.setWebContentsDebuggingEnabled(checked);
        } else if (id == 2) {
            prefs.edit().putBoolean("web_bg_mode", checked).apply();
        }
    }
}
