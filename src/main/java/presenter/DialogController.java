package presenter;

import android.os.Bundle;

import app.activity.DialogHostDelegate;

import factory.KClassFactory;
import fragment.AuthFragment;
import mvp.PresenterProvider;
import mvp.BasePresenter;
import mvp.BaseView;

public abstract class DialogController<P extends BaseView> extends AuthFragment implements BaseView {
    public final PresenterProvider presenterHolder = new PresenterProvider(KClassFactory.create(getClass()));
    /** The same provider, under the other names that code reads it by. */
    public final PresenterProvider presenterProvider = presenterHolder;
    public final PresenterProvider presenterDelegate = presenterHolder;
    /** Shows and dismisses this fragment's child dialogs safely; made once the fragment is created. */
    public DialogHostDelegate dialogHost;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Made before the presenter is bound, so it is already set when takeView runs;
        // requireActivity throws IllegalStateException if the fragment is not attached.
        dialogHost = new DialogHostDelegate(getChildFragmentManager(), this, requireActivity());
        PresenterProvider presenterProvider = presenterHolder;
        if (savedState != null) {
            // The restore must come before createPresenter so creation sees the saved state; a
            // fresh fragment has no bundle and skips it.
            presenterProvider.restoreState(savedState.getBundle("presenter_state"));
        }
        presenterProvider.createPresenter();
        BasePresenter basePresenter = (BasePresenter) presenterProvider.presenter;
        if (basePresenter != null) {
            basePresenter.takeView(this);
        }
    }

    @Override
    public void onDestroy() {
        // A fragment being removed, or one whose screen finishes, destroys its presenter; one
        // destroyed only for recreation keeps it.
        presenterHolder.destroy(isRemoving() || requireActivity().isFinishing());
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
    public void onResume() {
        super.onResume();
        BasePresenter basePresenter = (BasePresenter) presenterHolder.presenter;
        if (basePresenter != null) {
            // Resume is forwarded only after super.onResume, once the fragment is resumed.
            basePresenter.resume();
        }
    }

    @Override
    public final void onStop() {
        BasePresenter basePresenter = (BasePresenter) presenterHolder.presenter;
        if (basePresenter != null) {
            basePresenter.stop();
        }
        super.onStop();
    }
}
