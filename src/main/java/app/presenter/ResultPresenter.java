/*
 * Holds a single ResultObserver that remembers the last ScanResultStore passed to dispatch.
 * UpdateTask is an inner class that only keeps a reference to its enclosing presenter.
 */
package app.presenter;

import app.scanstore.ScanResultStore;

/**
 * Hands the store its scan results are kept in to an observer. UpdateTask is the step that hands
 * a new one on (UiActionTask, mode 9).
 */
public class ResultPresenter {
    public final ResultObserver resultObserver = new ResultObserver();

    /** Keeps the store it was last handed. */
    public static class ResultObserver {
        public ScanResultStore store;

        /**
         * Each call overwrites the stored reference; passing null sets it back to null.
         */
        public void dispatch(ScanResultStore store) {
            this.store = store;
        }
    }

    /** A pending update of this presenter's observer. */
    public final class UpdateTask {
        public final ResultPresenter outer = ResultPresenter.this;
    }
}
