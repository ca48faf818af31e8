/*
 * Drains a DialogHostDelegate's pending queue when its lifecycle owner reaches ON_RESUME. Each
 * queued action runs in insertion order on the calling thread, then the list is cleared, and a
 * debug line logs the state-saved flag and the queue size, which is zero at that point when the
 * queue was drained. Other lifecycle events do nothing.
 */
package app.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Iterator;

public final class ResumeObserver implements LifecycleEventObserver {
    public final DialogHostDelegate host;

    public ResumeObserver(DialogHostDelegate dialogHostDelegate) {
        this.host = dialogHostDelegate;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        DialogHostDelegate dialogHostDelegate = host;
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!dialogHostDelegate.pendingShows.isEmpty()) {
                Iterator it = dialogHostDelegate.pendingShows.iterator();
                while (it.hasNext()) {
                    DialogHostDelegate.PendingDialog pendingDialog = (DialogHostDelegate.PendingDialog) it.next();
                    DialogHostDelegate.logger.debug("--> onResume, delayRunnable run, tag: " + pendingDialog.tag);
                    pendingDialog.action.run();
                }
                // Cleared as a whole after the loop, so each entry runs once for the resume that
                // follows its queueing; if an action throws, the clear is not reached and all
                // entries stay queued.
                dialogHostDelegate.pendingShows.clear();
            }
            StringBuilder sb = new StringBuilder("onResume, StateSaved: ");
            sb.append(dialogHostDelegate.fragmentManager.isStateSaved());
            sb.append(", mDelayUntilResumeRunnableList size:");
            sb.append(dialogHostDelegate.pendingShows.size());
            sb.append(", Owner:");
            sb.append(dialogHostDelegate.lifecycleOwner.getClass().getSimpleName());
            sb.append(", activity:");
            sb.append(dialogHostDelegate.activity.getClass().getSimpleName());
            DialogHostDelegate.logger.debug(sb.toString());
        } else {
            dialogHostDelegate.getClass();
        }
    }
}
