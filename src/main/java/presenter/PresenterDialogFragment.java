/*
 * Dialog fragment base that binds one presenter to its lifecycle through a PresenterProvider.
 * onCreate restores any provider state saved under "presenter_state", creates the presenter and
 * binds this dialog as its view. The presenter starts after super.onStart and stops before
 * super.onStop. Create, save and destroy are final, so subclasses cannot bypass them. Only start
 * and stop remain overridable.
 */
package presenter;

import android.os.Bundle;

import com.welvelix.common.ui.dialog.BaseDialogFragment;
import factory.KClassFactory;
import mvp.PresenterProvider;
import mvp.BasePresenter;
import mvp.BaseView;

public abstract class PresenterDialogFragment<P extends BaseView> extends BaseDialogFragment implements BaseView {
    public final PresenterProvider presenterHolder = new PresenterProvider(KClassFactory.create(getClass()));
    /** The same provider, under the other names that code reads it by. */
    public final PresenterProvider presenterProvider = presenterHolder;
    public final PresenterProvider presenterDelegate = presenterHolder;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PresenterProvider presenterProvider = presenterHolder;
        if (bundle != null) {
            // Restored before createPresenter so the new presenter is built from the saved state,
            // if there is one.
            presenterProvider.restoreState(bundle.getBundle("presenter_state"));
        }
        presenterProvider.createPresenter();
        BasePresenter basePresenter = (BasePresenter) presenterProvider.presenter;
        if (basePresenter != null) {
            basePresenter.takeView(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Real removal, or the screen finishing, destroys the presenter; a destroy done only for
        // recreation keeps it.
        presenterHolder.destroy(isRemoving() || requireActivity().isFinishing());
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreate reads back after recreation.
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
