package ora.lib.antivirus.ui.presenter;

import antivirus.UpdatePatternTask;

import nt.PatternUpdateView;
import nt.VirusPatternUpdateContract;

import tm.BasePresenter;

import um.BaseView;

public class VirusPatternUpdatePresenter extends BasePresenter implements VirusPatternUpdateContract {
    public UpdatePatternTask updateTask;

    public final UpdatePatternTask.PatternListener updateListener = new UpdatePatternTask.PatternListener() {
    };

    @Override
    public final void attachView(BaseView view) {
        // Nothing to set up when the view is attached
    }

    @Override
    public final void startUpdate() {
        // The base presenter is untyped here, so the view is cast to PatternUpdateView.
        PatternUpdateView view = (PatternUpdateView) this.view;
        if (view == null) {
            return;
        }
        updateTask = new UpdatePatternTask(view.getContext());
        updateTask.listener = updateListener;
        androidx.browser.customtabs.b_2.q(updateTask, new Void[0]);
    }

    @Override
    public final void destroy() {
        // Detach before cancelling so a finishing update cannot call back after destroy.
        if (updateTask != null) {
            updateTask.listener = null;
            updateTask.cancel(true);
            updateTask = null;
        }
    }
}
