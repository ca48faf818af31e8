/*
 * Item click handler for a choice list: updates the items' checked flags, refreshes the adapter,
 * then reports the position to the builder's choiceClickListener without dismissing the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import com.welvelix.common.ui.dialog.ThDialog;

public final class SingleChoiceItemClickListener implements AdapterView.OnItemClickListener {
    public final ThDialog.ThDialogBuilder builder;
    public final Dialog dialog;

    public SingleChoiceItemClickListener(ThDialog.ThDialogBuilder thDialogBuilder, AlertDialog alertDialog) {
        this.builder = thDialogBuilder;
        this.dialog = alertDialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View v, int i, long j) {
        ThDialog.ThDialogBuilder thDialogBuilder = this.builder;
        ThDialog.ListItemAdapter adapter = thDialogBuilder.adapter;
        List<ThDialog.ListItem> list = adapter.items;
        if (list != null) {
            // In single-choice mode every item up to getCount is unchecked first, so only the
            // clicked one stays checked; in other modes the clicked item is checked and the rest
            // keep their state, e.g. clicking 2 after 0 leaves both 0 and 2 checked.
            if (adapter.choiceType == ThDialog.ChoiceType.SingleChoice) {
                for (int i2 = 0; i2 < adapter.getCount(); i2++) {
                    list.get(i2).checked = false;
                }
            }
            list.get(i).checked = true;
        }
        // Refreshed even when items is null, in which case no flags change.
        thDialogBuilder.adapter.notifyDataSetChanged();
        DialogInterface.OnClickListener onClickListener = thDialogBuilder.choiceClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(this.dialog, i);
        }
    }
}
