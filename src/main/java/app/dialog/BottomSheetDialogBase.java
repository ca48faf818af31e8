/*
 * Base bottom sheet that opens fully expanded without a collapsed stop, and on each start makes
 * the sheet background transparent, caps the window width on wide screens and sets the peek height
 * to the full display height.
 */
package app.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.DimensionUtils;

public abstract class BottomSheetDialogBase extends BottomSheetDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog iDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        // Expanded state plus skipCollapsed means a downward drag hides the sheet instead of
        // stopping at the peek height.
        iDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        iDialog.getBehavior().setSkipCollapsed(true);
        return iDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        Window window = dialog.getWindow();
        window.findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.color.transparent);
        Configuration configuration = getResources().getConfiguration();
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.th_bottom_sheet_dialog_max_width);
        // Width is capped only when the resource is positive and the converted screen width
        // exceeds it; e.g. a cap of 600 with a converted width of 1080 gives a window 600 wide and
        // MATCH_PARENT (-1) tall.
        if (dimensionPixelSize > 0 && DimensionUtils.dpToPx(configuration.screenWidthDp) > dimensionPixelSize) {
            window.setLayout(dimensionPixelSize, -1);
        }
        int i = 0;
        TypedValue typedValue = new TypedValue();
        // The top margin is the theme's actionBarSize, falling back to the top-margin dimension
        // when the attribute is unresolved or converts to zero or less.
        if (requireContext().getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            i = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }
        if (i <= 0) {
            i = getResources().getDimensionPixelSize(R.dimen.th_bottom_sheet_dialog_top_margin);
        }
        // Only a positive margin from either source leads to the peek height being set.
        if (i > 0) {
            FrameLayout frameLayout = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                // Peek height equals the full display height in pixels, so the sheet opens to its
                // whole height.
                BottomSheetBehavior.from(frameLayout).setPeekHeight(getResources().getDisplayMetrics().heightPixels);
            }
        }
    }
}
