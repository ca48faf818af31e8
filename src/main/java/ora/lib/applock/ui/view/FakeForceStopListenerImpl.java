/*
 * Holds a LockingView and a Context as a ForceStopDialogState; LockingView creates one with itself
 * and hands it to its force-stop dialog.
 */
package ora.lib.applock.ui.view;

import android.content.Context;

public final class FakeForceStopListenerImpl implements FakeForceStopDialogView.ForceStopDialogState {
    public final LockingView callback;
    public final Context context;

    public FakeForceStopListenerImpl(LockingView callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

}
