/*
 * Item click handler for a ThDialog list: passes the clicked position to the builder's
 * itemClickListener, then dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.welvelix.common.ui.dialog.ThDialog;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final ThDialog.ThDialogBuilder builder;
    public final Dialog dialog;

    public ItemClickListener(ThDialog.ThDialogBuilder thDialogBuilder, AlertDialog alertDialog) {
        this.builder = thDialogBuilder;
        this.dialog = alertDialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View v, int i, long j) {
        DialogInterface.OnClickListener onClickListener = this.builder.itemClickListener;
        // With no listener set, the click neither notifies anyone nor dismisses the dialog.
        if (onClickListener != null) {
            onClickListener.onClick(this.dialog, i);
            this.dialog.dismiss();
        }
    }
}
