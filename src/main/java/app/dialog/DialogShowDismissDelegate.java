/*
 * Shows and dismisses one DialogFragment, routing through a DialogHostDelegate when one is
 * available so shows after state saving are queued rather than committed. showDialog and
 * showDialogInHost first dismiss any dialog shown or queued under the same tag, then show and
 * remember the tag in pendingTag; dismissDialog uses that tag to drop a queued show from a
 * ThinkActivity before dismissing the fragment itself.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.activity.DialogHostDelegate;
import app.activity.ThinkActivity;
import app.analytics.Logger2;
import presenter.DialogController;

public final class DialogShowDismissDelegate {
    public static final Logger2 logger = new Logger2("DialogShowDismissDelegate");
    public final DialogFragment fragment;
    public String pendingTag;

    public DialogShowDismissDelegate(DialogFragment fragment) {
        this.fragment = fragment;
    }

    public final void dismissDialog(FragmentActivity activity) {
        if (activity != null) {
            // Null and finishing activities are ignored, so a dismiss during finish leaves the
            // fragment as it is.
            if (activity.isFinishing()) {
                return;
            }
            if (activity instanceof ThinkActivity) {
                String str = this.pendingTag;
                if (str != null) {
                    ((ThinkActivity) activity).dismissDialogSafely(str);
                    // Cleared so a later dismiss does not repeat the tag-based dismissal.
                    this.pendingTag = null;
                }
            }
            // Allowing state loss lets the dismissal run after onSaveInstanceState without
            // throwing.
            this.fragment.dismissAllowingStateLoss();
        }
    }

    public final void showDialog(FragmentActivity activity, String str) {
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }
            if (activity instanceof ThinkActivity) {
                ThinkActivity thinkActivity = (ThinkActivity) activity;
                DialogHostDelegate dialogHostDelegate = thinkActivity.dialogHost;
                // Dismissing first keeps at most one dialog per tag: calling showDialog twice with
                // the same tag leaves only the latest show shown or queued.
                if (dialogHostDelegate.isDialogShowingOrPending(str)) {
                    Logger2 logger2 = logger;
                    logger2.debug("hasShownOrWillShowWhenOnResume, dismiss first, tag:" + str);
                    thinkActivity.dismissDialogSafely(str);
                }
                dialogHostDelegate.showDialogSafely(this.fragment, str);
                this.pendingTag = str;
                return;
            }
            // Hosts that are not ThinkActivity use showNow, which commits synchronously and throws
            // if state is already saved.
            this.fragment.showNow(activity.getSupportFragmentManager(), str);
        }
    }

    /**
     * Same as the ThinkActivity branch but against a DialogController's host; a null controller is
     * ignored and there is no finishing check.
     */
    public final void showDialogInHost(DialogController dialogController, String str) {
        if (dialogController == null) {
            return;
        }
        DialogHostDelegate host = dialogController.dialogHost;
        if (host.isDialogShowingOrPending(str)) {
            logger.debug("hasShownOrWillShowWhenOnResume, dismiss first, tag:" + str);
            host.dismissDialogSafely(str);
        }
        host.showDialogSafely(this.fragment, str);
        this.pendingTag = str;
    }
}
