/*
 * Runs a deferred step chosen by type against a target and a payload. Only type 10 does anything:
 * it hands the payload list to the view of the downloads presenter.
 */
package uitask;

import java.util.List;

import contract.DownloadsView;
import ora.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;

/**
 * Hands a result loaded in the background to a screen, on the main thread; type 10 gives the
 * downloads screen its list of download groups.
 */
public final class UiTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    public UiTask(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Any other type does nothing when run.
        if (type == 10) {
            WebBrowserDownloadsPresenter presenter = (WebBrowserDownloadsPresenter) target;
            DownloadsView view = (DownloadsView) presenter.view;
            // A null view means the presenter has no screen at the moment, so the list is dropped.
            if (view != null) {
                view.showDownloads((List) payload);
            }
        }
    }
}
