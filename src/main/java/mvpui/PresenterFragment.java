package mvpui;

import android.os.Bundle;

import app.activity.DialogHostDelegate;

import factory.KClassFactory;
import fragment.AuthFragment;
import mvp.BasePresenter;
import mvp.BaseView;
import mvp.PresenterProvider;

/**
 * A presenter-backed page of the main screen's tabs. The presenter named by the subclass's
 * RequiresPresenter is made on create, started and stopped with the fragment, and kept across
 * recreation. The tab host tells the page when it becomes the shown tab (onActive, onTabShown)
 * and when it stops being it (onInactive, which stops the page's animations).
 */
public abstract class PresenterFragment<P extends BaseView> extends AuthFragment implements BaseView {
    public final PresenterProvider presenterHolder = new PresenterProvider(KClassFactory.create(getClass()));
    /** Shows and dismisses this fragment's child dialogs safely; made once the fragment is created. */
    public DialogHostDelegate dialogHost;
    /** The tag of the tab this page stands under; set by the tab host when it makes the page. */
    public String tabTag;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        dialogHost = new DialogHostDelegate(getChildFragmentManager(), this, requireActivity());
        if (savedState != null) {
            presenterHolder.restoreState(savedState.getBundle("presenter_state"));
        }
        presenterHolder.createPresenter();
        BasePresenter basePresenter = (BasePresenter) presenterHolder.presenter;
        if (basePresenter != null) {
            basePresenter.takeView(this);
        }
    }

    @Override
    public void onDestroy() {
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
    public void onStop() {
        BasePresenter basePresenter = (BasePresenter) presenterHolder.presenter;
        if (basePresenter != null) {
            basePresenter.stop();
        }
        super.onStop();
    }

    /** The page's tab was selected. */
    public void onActive() {
    }

    /** The page's tab was left: its animations stop. */
    public void onInactive() {
        stopAnimations();
    }

    /** The page is on screen as the selected tab. */
    public void onTabShown() {
    }

    public void stopAnimations() {
    }
}
