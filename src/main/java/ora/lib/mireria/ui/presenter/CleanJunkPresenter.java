/*
 * Runs a junk clean for the attached view. startCleaning builds a CleanJunkTask from the view's
 * context, the params and the two sizes, then launches it. The shared listener passes the task's
 * start and completion on to the view: first as the cleaning animation, then as the completion
 * screen with the cleaned size. onDropView detaches the listener and cancels the task, so nothing
 * reaches a dropped view.
 */
package ora.lib.mireria.ui.presenter;

import androidx.browser.customtabs.b_2;

import junkcontract.CleanJunkContract;
import junkcontract.CleanJunkView;

import app.junk.model2.CleanJunkParams;

import mireria.CleanJunkTask;

import mvp.BasePresenter;

public class CleanJunkPresenter extends BasePresenter<CleanJunkView> implements CleanJunkContract
{
    /**
     * Reads the presenter's view on every callback instead of capturing it, so a callback that
     * arrives after the view is dropped does nothing.
     */
    public final CleanJunkTask.CleanJunkListener listener = new CleanJunkTask.CleanJunkListener()
    {
        @Override
        public void onCleanStart()
        {
            CleanJunkView view = CleanJunkPresenter.this.view;
            if (view != null) view.startJunkCleaningAnimation();
        }

        @Override
        public void onCleanComplete(long cleanedSize)
        {
            CleanJunkView view = CleanJunkPresenter.this.view;
            if (view != null) view.showCleanJunkComplete(cleanedSize);
        }
    };

    /**
     * Kept only so onDropView can reach the running task; it is null before the first clean and
     * after a drop.
     */
    public CleanJunkTask task;

    @Override
    public final void startCleaning(CleanJunkParams options, long cleanSize, long recordClearSize)
    {
        CleanJunkView view = this.view;
        // Without a view there is no context to build the task from, so the call does nothing.
        if (view == null) return;

        CleanJunkTask task = new CleanJunkTask(view.getContext(), options, cleanSize, recordClearSize);
        // The listener is attached before launch so the start callback can reach the presenter.
        task.listener = listener;

        this.task = task;
        b_2.q(task, new Void[0]);
    }

    @Override
    public final void onDropView()
    {
        CleanJunkTask task = this.task;
        if (task != null)
        {
            // The listener is cleared before cancelling, so anything the task reports afterwards
            // has nowhere to go.
            task.listener = null;
            task.cancel(true);
            this.task = null;
        }
    }
}
