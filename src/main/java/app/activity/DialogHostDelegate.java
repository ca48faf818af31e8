/*
 * Shows and dismisses DialogFragments by tag without committing fragment transactions after the
 * host's state is saved. showDialogSafely shows at once when state isn't saved; otherwise it
 * queues a PendingDialog holding a deferred action, and the ResumeObserver registered in the
 * constructor runs and clears that queue on ON_RESUME. dismissDialogSafely removes both a shown
 * fragment and any queued entries with the same tag, and isDialogShowingOrPending checks both
 * places, so callers can avoid stacking two dialogs under one tag. ThinkActivity also appends
 * untagged entries to the same queue.
 */
package app.activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;

import app.analytics.Logger2;
import app.async.dispatch.DeferredActionRunnable;

public final class DialogHostDelegate {
    public static final Logger2 logger = new Logger2("DialogShowDismissHostDelegate");
    /**
     * Entries in insertion order; tagged entries come from showDialogSafely, untagged ones from
     * ThinkActivity.runWhenResumed.
     */
    public final ArrayList<PendingDialog> pendingShows = new ArrayList<>();
    public final FragmentManager fragmentManager;
    public final FragmentActivity activity;
    public final LifecycleOwner lifecycleOwner;

    public DialogHostDelegate(FragmentManager fragmentManager, LifecycleOwner lifecycleOwner, FragmentActivity activity) {
        this.fragmentManager = fragmentManager;
        this.lifecycleOwner = lifecycleOwner;
        this.activity = activity;
        // The observer holds this delegate, so the pending queue drains whenever the owner
        // resumes; without this registration queued dialogs would never be shown.
        lifecycleOwner.getLifecycle().addObserver(new ResumeObserver(this));
    }

    public final void executePendingTransactionsSafely() {
        // A destroyed activity's fragment manager must not run transactions, so this returns
        // early; an IllegalStateException from executing is logged instead of thrown to the
        // caller.
        if (this.activity.isDestroyed()) {
            return;
        }
        try {
            // Runs the queued actions, then forces postponed transactions
            this.fragmentManager.executePendingTransactions();
        } catch (IllegalStateException e) {
            logger.error(null, e);
        }
    }

    /**
     * Dismisses the fragment found under the tag, if any, with state loss allowed so it works
     * after onSaveInstanceState, then drops every queued show with that tag so it won't appear on
     * the next resume. A null tag skips the queue scan, so untagged entries are never removed
     * here.
     */
    public final void dismissDialogSafely(final String str) {
        DialogFragment dialogFragment = (DialogFragment) this.fragmentManager.findFragmentByTag(str);
        StringBuilder sb = new StringBuilder("--> dismissDialogFragmentSafely, tag:");
        sb.append(str);
        sb.append(", StateSaved: ");
        sb.append(this.fragmentManager.isStateSaved());
        sb.append(", dialog exist:");
        sb.append(dialogFragment != null);
        sb.append(", Owner:");
        sb.append(this.lifecycleOwner.getClass().getSimpleName());
        sb.append(", activity:");
        sb.append(this.activity.getClass().getSimpleName());
        logger.debug(sb.toString());

        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
        if (str != null) {
            Iterator it = this.pendingShows.iterator();
            while (it.hasNext()) {
                if (str.equals(((PendingDialog) it.next()).tag)) {
                    Logger2 logger2 = logger;
                    StringBuilder o = new StringBuilder("--> dialog show delay runnable removed, tag: ").append(str).append(", Owner:");
                    o.append(this.lifecycleOwner.getClass().getSimpleName());
                    o.append(", activity:");
                    o.append(this.activity.getClass().getSimpleName());
                    logger2.debug(o.toString());
                    // Removal goes through the iterator, so the list can shrink during the loop
                    // without ConcurrentModificationException; every matching entry is removed,
                    // not just the first.
                    it.remove();
                }
            }
        }
    }

    /**
     * True when a fragment with this tag is in the manager or a queued entry carries an equal tag.
     * Untagged queue entries are skipped, so a null tag matches only through findFragmentByTag.
     */
    public final boolean isDialogShowingOrPending(String str) {
        DialogFragment dialogFragment = (DialogFragment) this.fragmentManager.findFragmentByTag(str);
        if (dialogFragment != null) {
            return true;
        }
        Iterator it = this.pendingShows.iterator();
        while (it.hasNext()) {
            String str2 = ((PendingDialog) it.next()).tag;
            if (str2 != null && str2.equals(str)) {
                return true;
            }
        }
        return false;
    }

    public final void showDialogSafely(DialogFragment dialogFragment, String str) {
        StringBuilder o = new StringBuilder("--> showDialogFragmentSafely, tag:").append(str).append(", StateSaved: ");
        o.append(this.fragmentManager.isStateSaved());
        o.append(", Owner:");
        o.append(this.lifecycleOwner.getClass().getSimpleName());
        o.append(", activity:");
        o.append(this.activity.getClass().getSimpleName());
        logger.debug(o.toString());
        // Committing a show after state is saved throws IllegalStateException, so the saved-state
        // flag decides between showing now and queueing.
        if (!this.fragmentManager.isStateSaved()) {
            dialogFragment.show(this.fragmentManager, str);
            // Running pending transactions right away makes the fragment findable by tag as soon
            // as this returns, which isDialogShowingOrPending relies on for a second call with the
            // same tag.
            executePendingTransactionsSafely();
            return;
        }
        // State already saved: queue the dialog until the owner resumes
        Logger2 logger2 = logger;
        StringBuilder o2 = new StringBuilder("--> Delay show dialog, tag:").append(str).append(", state saved: true, Owner:");
        o2.append(this.lifecycleOwner.getClass().getSimpleName());
        o2.append(", activity:");
        o2.append(this.activity.getClass().getSimpleName());
        logger2.debug(o2.toString());
        // The runnable captures this delegate, the fragment and the tag, so ResumeObserver can run
        // it later with no arguments.
        DeferredActionRunnable deferredActionRunnable = new DeferredActionRunnable(this, dialogFragment, str, 8);
        PendingDialog pendingDialog = new PendingDialog();
        pendingDialog.action = deferredActionRunnable;
        pendingDialog.tag = str;
        this.pendingShows.add(pendingDialog);
    }

    /**
     * Queue entry: action is run on resume; tag may be null for entries added by
     * ThinkActivity.runWhenResumed, and such entries are never matched or removed by tag.
     */
    public static final class PendingDialog {
        public Runnable action;
        public String tag;
    }
}
