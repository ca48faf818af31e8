/*
 * Final template methods fix the order in which the empty hooks run. Subclasses change behaviour
 * by overriding hooks, not the final lifecycle calls. takeView stores the view before any hook
 * runs, and dropView runs its hooks before clearing it, so those hooks see the view set. start and
 * stop are not final and can be overridden whole.
 */
package mvp;

import android.os.Bundle;

/**
 * Base of the app's presenters. The host hands the view in with takeView and takes it back with
 * dropView; while it is attached, view and attachedView both hold it. Subclasses override the
 * hooks they need; all of them are empty here.
 */
public abstract class BasePresenter<V extends BaseView> implements Presenter {
    public V view;
    public V attachedView;

    @Override
    public final void create(Bundle savedState) {
        onCreate(savedState);
    }

    @Override
    public final void save(Bundle outState) {
        onSaveInstanceState(outState);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void takeView(BaseView newView) {
        // The cast is unchecked. A view of the wrong type is stored without error and fails only
        // where it is used as V.
        view = (V) newView;
        attachedView = (V) newView;
        attachView(newView);
        onTakeView((V) newView);
        onViewAttached(newView);
        bindView(newView);
    }

    @Override
    public final void dropView() {
        onDropView();
        detachView();
        view = null;
        attachedView = null;
    }

    @Override
    public void start() {
        onStart();
        onViewStart();
        refreshBatteryInfo();
    }

    @Override
    public void stop() {
        onStop();
        onViewStop();
        unregisterEvents();
        onPresenterPaused();
    }

    @Override
    public final void destroy() {
        cancelTasks();
        onDestroy();
    }

    /**
     * Null before takeView and again after dropView.
     */
    public V getView() {
        return view;
    }

    public void onCreate(Bundle savedState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void attachView(BaseView view) {
    }

    public void onTakeView(V view) {
    }

    public void onViewAttached(BaseView view) {
    }

    public void bindView(BaseView view) {
    }

    public void onDropView() {
    }

    public void detachView() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onViewStart() {
    }

    public void refreshBatteryInfo() {
    }

    public void onViewStop() {
    }

    public void unregisterEvents() {
    }

    public void onPresenterPaused() {
    }

    /** The host screen came back to the foreground. */
    public void resume() {
        // Not part of Presenter and not called by any other method here.
        onViewResumed();
    }

    public void onViewResumed() {
    }

    public void cancelTasks() {
    }
}
