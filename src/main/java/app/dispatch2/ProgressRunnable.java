/*
 * Posted for each scanned app. On run, it walks from the scan listener to its controller's
 * callback, then on to the main presenter's view, and updates the view's progress and title.
 * Because the callback and view are read at run time, a callback unregistered or a view detached
 * in the meantime turns the step into a no-op.
 */
package app.dispatch2;

import android.text.TextUtils;

import antivirus2.ScanController;
import app.antivirus.ui.AntivirusMainView;
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;
import ora.lib.common.avengine.model.ScanResult;

/**
 * Shows one step of the installed-app scan on the main screen: the run's progress and the
 * package of the app just scanned. Nothing happens while no scan callback is registered.
 */
public final class ProgressRunnable implements Runnable {
    public final ScanController.ScanListenerImpl listener;
    public final ScanResult scanResult;
    public final int progress;

    public ProgressRunnable(ScanController.ScanListenerImpl listener, ScanResult scanResult, int progress) {
        this.listener = listener;
        this.scanResult = scanResult;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ScanController.ScanCallback callback = listener.controller.callback;
        if (callback == null) {
            return;
        }
        // The registered callback must be an AntivirusMainPresenter.ScanListener, or this cast
        // throws.
        AntivirusMainPresenter.ScanListener scanListener = (AntivirusMainPresenter.ScanListener) callback;
        AntivirusMainView view = (AntivirusMainView) scanListener.presenter.view;
        // A presenter whose view is gone, for example after its screen closed, skips the update.
        if (view == null) {
            return;
        }
        // The app step is the run's second step, as the file step is its fourth.
        view.showProgress(scanListener.progressHelper.calculateScore(2, progress));
        // An app's verdict carries no summary; its package name is shown instead.
        if (scanResult != null && !TextUtils.isEmpty(scanResult.packageName)) {
            view.showTitle(scanResult.packageName);
        }
    }
}
