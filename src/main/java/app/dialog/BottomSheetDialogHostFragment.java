/*
 * Bottom sheet carrying a DialogShowDismissDelegate for this fragment as a public field.
 */
package app.dialog;

import androidx.fragment.app.Fragment;

public class BottomSheetDialogHostFragment<HOST_FRAGMENT extends Fragment> extends BottomSheetDialogBase {
    public final DialogShowDismissDelegate delegate = new DialogShowDismissDelegate(this);
}
