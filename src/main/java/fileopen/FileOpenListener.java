/*
 * A message bar callback bound to one browser activity and a type code. When the bar's action
 * fires, type 2 starts the downloads activity from that activity.
 */
package fileopen;

import android.content.Intent;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserDownloadsActivity;
import ora.lib.securebrowser.ui.view.BrowserMessageBar;

/**
 * The message bar's action after a download finished: type 2 opens the downloads screen, where
 * the file can be opened.
 */
public final class FileOpenListener implements BrowserMessageBar.Callback {
    public final WebBrowserActivity activity;
    public final int type;

    public FileOpenListener(WebBrowserActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onAction() {
        // Any type other than 2 makes the action do nothing. The activity itself is the intent's
        // context, so the downloads screen opens in its task.
        if (type == 2) {
            activity.startActivity(new Intent(activity, WebBrowserDownloadsActivity.class));
        }
    }
}
