/*
 * Makes at most one presenter per provider at a time. createPresenter returns the existing one
 * while it is set, and destroy with finishing clears it so the next call makes a new one. State
 * nests in two levels: the provider's bundle holds the presenter's own under the key presenter.
 * restoreState must come before createPresenter for the state to reach the new presenter.
 */
package mvp;

import android.os.Bundle;

import factory.KClassFactory;

/**
 * Owns a screen's presenter: creates it from the factory (with the state saved before a
 * recreation), saves its state, and drops or destroys it with the screen.
 */
public final class PresenterProvider<P extends Presenter> {
    public final KClassFactory<P> factory;
    public P presenter;
    public Bundle savedState;

    public PresenterProvider(KClassFactory<P> factory) {
        this.factory = factory;
    }

    public P get() {
        return presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    public void restoreState(Bundle state) {
        savedState = state;
    }

    public P createPresenter() {
        if (presenter == null && factory != null) {
            presenter = factory.createPresenter();
            // A factory that returns null leaves presenter null, and the next call tries again.
            if (presenter != null) {
                presenter.create(savedState == null ? null : savedState.getBundle("presenter"));
            }
        }
        return presenter;
    }

    public Bundle saveState() {
        // Always returns a bundle, empty when there is no presenter, so callers can store it
        // without a check.
        Bundle state = new Bundle();
        if (presenter != null) {
            Bundle presenterState = new Bundle();
            presenter.save(presenterState);
            state.putBundle("presenter", presenterState);
        }
        return state;
    }

    /** Drops the view; when the screen is finishing, destroys the presenter as well. */
    public void destroy(boolean finishing) {
        if (presenter == null) {
            return;
        }
        presenter.dropView();
        if (finishing) {
            presenter.destroy();
            presenter = null;
        }
    }
}
