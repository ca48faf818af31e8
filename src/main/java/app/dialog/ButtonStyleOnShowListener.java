/*
 * Runs when the AlertDialog is shown, when its buttons exist: turns off all-caps on all three
 * buttons, applies the builder's positive and negative text colors, and swaps in
 * ActionClickListener for the positive button when the builder says not to dismiss on positive
 * click.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welvelix.common.ui.dialog.ThDialog;

public final class ButtonStyleOnShowListener implements DialogInterface.OnShowListener {
    public final ThDialog.ThDialogBuilder builder;
    public final AlertDialog dialog;

    public ButtonStyleOnShowListener(ThDialog.ThDialogBuilder thDialogBuilderBuilder, AlertDialog alertDialog) {
        this.builder = thDialogBuilderBuilder;
        this.dialog = alertDialog;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        ThDialog.ThDialogBuilder thDialogBuilderBuilder = this.builder;
        AlertDialog alertDialog = this.dialog;
        // -1, -2 and -3 are BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL.
        Button positiveButton = alertDialog.getButton(-1);
        positiveButton.setAllCaps(false);
        if (thDialogBuilderBuilder.positiveTextColorSet) {
            positiveButton.setTextColor(thDialogBuilderBuilder.positiveTextColor);
        }
        if (!thDialogBuilderBuilder.dismissOnPositiveClick) {
            // Own click handling keeps the dialog open after the positive button is pressed
            positiveButton.setOnClickListener(new ActionClickListener(0, thDialogBuilderBuilder, dialogInterface));
        }
        alertDialog.getButton(-3).setAllCaps(false);
        TextView negativeButton = alertDialog.getButton(-2);
        negativeButton.setAllCaps(false);
        // The negative color falls back to the builder's default when none was set, whereas the
        // positive button keeps its theme color in that case.
        if (thDialogBuilderBuilder.negativeTextColorSet) {
            negativeButton.setTextColor(thDialogBuilderBuilder.negativeTextColor);
        } else {
            negativeButton.setTextColor(thDialogBuilderBuilder.defaultNegativeTextColor);
        }
    }
}
