/*
 * Runnable that deletes the break-in report matching one timestamp and package name through the
 * presenter's breakInAlertManager. It then posts a follow-up to the presenter's uiHandler carrying
 * the list position.
 */
package applock.tasks;

import ora.lib.applock.ui.presenter.BreakInAlertListPresenter;

public final class SaveBreakInAlertTask implements Runnable {
    public final long timestamp;
    public final int position;
    public final BreakInAlertListPresenter presenter;
    public final String packageName;

    public SaveBreakInAlertTask(BreakInAlertListPresenter presenter, long timestamp, String packageName, int position) {
        this.presenter = presenter;
        this.timestamp = timestamp;
        this.packageName = packageName;
        this.position = position;
    }

    @Override
    public final void run() {
        BreakInAlertListPresenter presenter = this.presenter;
        // The delete runs on this worker thread; the UI update is posted only after it returns.
        presenter.breakInAlertManager.deleteReport(timestamp, packageName);
        // The posted a_2 receives the presenter, the position given at construction unchanged, and
        // the value 3.
        presenter.uiHandler.post(new com.applovin.mediation.nativeAds.adPlacer.a_2(presenter, position, 3));
    }
}
