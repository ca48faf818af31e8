/*
 * Bottom sheet whose show and dismiss calls go through a DialogShowDismissDelegate, which uses a
 * ThinkActivity's dialog host when the activity is one and remembers the tag for dismissal.
 */
package app.dialog;

import androidx.fragment.app.FragmentActivity;

public class BottomSheetDialogHostActivity<HOST_ACTIVITY extends FragmentActivity> extends BottomSheetDialogBase {
    public final DialogShowDismissDelegate delegate = new DialogShowDismissDelegate(this);

    public final void dismissDialog(FragmentActivity activity) {
        this.delegate.dismissDialog(activity);
    }

    /** The same dismissal, under the name the click handlers call. */
    public final void dismissSafely(FragmentActivity activity) {
        dismissDialog(activity);
    }

    public final void showDialog(FragmentActivity activity, String str) {
        this.delegate.showDialog(activity, str);
    }
}
