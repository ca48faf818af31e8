/*
 * Starts a virus pattern update task for its view and releases the task on destroy. startUpdate
 * creates the task with the view's Context, attaches the shared listener and hands the task off.
 * onDestroy clears that listener and cancels the task so no update event reaches a destroyed view.
 * The class extends the raw BasePresenter type, so startUpdate casts the view to PatternUpdateView
 * itself.
 */
package ora.lib.antivirus.ui.presenter;

import antivirus.UpdatePatternTask;

import app.antivirus.ui.PatternUpdateView;
import contract.PatternUpdatePresenter;

import mvp.BasePresenter;

import mvp.BaseView;

public class VirusPatternUpdatePresenter extends BasePresenter implements PatternUpdatePresenter {
    public UpdatePatternTask updateTask;

    public final UpdatePatternTask.PatternListener updateListener = new PatternUpdateListener();

    /**
     * Listener of the update task.
     */
    public final class PatternUpdateListener implements UpdatePatternTask.PatternListener {
        public final VirusPatternUpdatePresenter presenter = VirusPatternUpdatePresenter.this;
    }

    @Override
    public final void attachView(BaseView view) {
        // Nothing to set up when the view is attached
    }

    @Override
    public final void startUpdate() {
        PatternUpdateView view = (PatternUpdateView) this.view;
        if (view == null) {
            return;
        }
        // The task is kept in updateTask so onDestroy can reach it; a second startUpdate call
        // overwrites the reference.
        updateTask = new UpdatePatternTask(view.getContext());
        updateTask.listener = updateListener;
        androidx.browser.customtabs.b_2.q(updateTask, new Void[0]);
    }

    @Override
    public final void onDestroy() {
        if (updateTask != null) {
            updateTask.listener = null;
            updateTask.cancel(true);
            updateTask = null;
        }
    }
}
