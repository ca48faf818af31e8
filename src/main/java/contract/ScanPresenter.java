package contract;

import mvp.Presenter;

/**
 * What the single-app virus scan screen asks of its presenter.
 */
public interface ScanPresenter extends Presenter {
    /**
     * Scans one installed app; an app that is not installed is reported to the view instead.
     */
    void scanApp(String packageName);

    /**
     * Puts the app on the ignore list so that later scans skip it.
     */
    void addIgnoreApp(String packageName);
}
