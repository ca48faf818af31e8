package contract;

import mvp.Presenter;

/**
 * What the virus definitions update screen asks of its presenter.
 */
public interface PatternUpdatePresenter extends Presenter {
    /**
     * Checks for newer virus definitions and stores them; the view is told how it went.
     */
    void startUpdate();
}
