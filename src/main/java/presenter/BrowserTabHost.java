/*
 * Activity base that owns one presenter through a PresenterProvider and drives it from the
 * activity lifecycle. In onCreate, any saved provider state from "presenter_state" is restored,
 * the presenter is created and this activity is bound as its view. The presenter is started after
 * super.onStart and stopped before super.onStop, so it runs only while the activity is started.
 * State is saved under the same key, and destruction passes whether the activity is finishing.
 */
package presenter;

import android.os.Bundle;

import activitybase.ProgressDialogActivity;
import factory.KClassFactory;
import mvp.PresenterProvider;
import mvp.BasePresenter;
import mvp.BaseView;

public abstract class BrowserTabHost<P extends BaseView> extends ProgressDialogActivity implements BaseView {
    /**
     * Built from the runtime class through getClass, so each subclass gets a provider for its own
     * concrete type.
     */
    public final PresenterProvider presenterHolder = new PresenterProvider(KClassFactory.create(getClass()));
    /** The same provider, under the other names that code reads it by. */
    public final PresenterProvider presenterProvider = presenterHolder;
    public final PresenterProvider presenterDelegate = presenterHolder;
    public final PresenterProvider tabControllerHolder = presenterHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PresenterProvider presenterProvider = presenterHolder;
        // Saved state reaches the provider before createPresenter runs; a first launch has no
        // bundle and skips the restore.
        if (savedInstanceState != null) {
            presenterProvider.restoreState(savedInstanceState.getBundle("presenter_state"));
        }
        presenterProvider.createPresenter();
        BasePresenter basePresenter = (BasePresenter) presenterProvider.presenter;
        if (basePresenter != null) {
            basePresenter.takeView(this);
        }
    }

    @Override
    public void onDestroy() {
        // A destroy that is only for recreation passes false here.
        presenterHolder.destroy(isFinishing());
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("presenter_state", presenterHolder.saveState());
    }

    @Override
    public void onStart() {
        super.onStart();
        BasePresenter basePresenter = (BasePresenter) presenterHolder.presenter;
        if (basePresenter != null) {
            basePresenter.start();
        }
    }

    @Override
    public void onStop() {
        BasePresenter basePresenter = (BasePresenter) presenterHolder.presenter;
        if (basePresenter != null) {
            basePresenter.stop();
        }
        super.onStop();
    }
}
