/*
 * Lists break-in alert records read from a database cursor held in a BreakInAlertCursorHolder, one
 * row per cursor row. Each row shows the photo at its stored path, how long ago the alert happened
 * and what was entered. In normal mode a tap opens the alert's detail screen and a long press asks
 * to delete it. In select mode a tap toggles the row's checkbox and its entry in selectedIds,
 * which maps alert id to photo path, and the map is reported to the listener. Both click paths
 * cast listener to BreakInAlertCallback to reach its list activity. swapCursor replaces the data,
 * closing the old holder and clearing the selection.
 */
package applock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Logger2;
import app.ui.widget.DateTimeUtils;

import applock.data.BreakInAlertCursorHolder;
import breakin.BreakInDatabase;

import com.welvelix.common.ui.view.ThCheckBox;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import database.CursorData;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.HashMap;

import ora.lib.applock.ui.activity.BreakInAlertCallback;
import ora.lib.applock.ui.activity.BreakInAlertDetailActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;

import ui.layout.MiscHelper;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Adapter for BreakIn Alert list.
 */
public final class BreakInAlertAdapter extends RecyclerView.Adapter implements ThinkRecyclerView.EmptyStateChecker {
    /**
     * Used to report a locking type that is neither 1 nor 2.
     */
    public static final Logger2 LOG = Logger2.create(BreakInAlertAdapter.class);

    /**
     * swapCursor and onBindViewHolder read this holder's cursor without a null check on the
     * holder, so it must be set before either runs.
     */
    public BreakInAlertCursorHolder cursorData;
    public SelectionListener listener;
    /**
     * When true, rows show checkboxes, taps toggle selection and long presses do nothing.
     */
    public boolean selectMode;
    /**
     * Maps each checked alert's id to its photo path. It is cleared whenever the cursor is
     * swapped.
     */
    public HashMap<Long, String> selectedIds;
    // The same map, under the name the delete confirm reads.
    public HashMap<Long, String> selectedItems;

    @Override
    public int getItemCount() {
        // Reports 0 while either the holder or its cursor is absent.
        return ((cursorData == null || cursorData.cursor == null) ? 0 : cursorData.cursor.getCount());
    }

    @Override
    public boolean isEmpty() {
        // Lets the list view decide on its empty state from the same count the adapter reports.
        return getItemCount() <= 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup viewGroup,
            final int n) {

        final View inflateView = 
                    MiscHelper.inflateView(
                            viewGroup, R.layout.list_item_edit_break_in_alert, viewGroup, false);
        
        return new BreakInAlertViewHolder(inflateView);
    }

    @Override
    public void onBindViewHolder(
            final RecyclerView.ViewHolder viewHolder, final int position) {

        final BreakInAlertViewHolder alertViewHolder = (BreakInAlertViewHolder)viewHolder;
        // The cursor is shared, and getAlertItem moves it too, so it is positioned here before
        // every column read below.
        if (cursorData.cursor != null) {
            cursorData.cursor.moveToPosition(position);
        }
        // The id and photo path are kept on the holder so its click handlers can use them without
        // touching the cursor.
        alertViewHolder.alertId = cursorData.getId();
        alertViewHolder.photoPath = cursorData.cursor.getString(cursorData.photoPathColumn);
        
        Glide.with(alertViewHolder.itemView.getContext())
                .load(new File(alertViewHolder.photoPath))
                .into(alertViewHolder.photoView);

        final Context context = alertViewHolder.itemView.getContext();
        alertViewHolder.timeView.setText(DateTimeUtils.formatTimeAgo(cursorData.cursor.getLong(cursorData.timeColumn), context));
        // Type 1 shows the pattern message. Type 2 shows the PIN message with the entered code
        // from the input code column filled in.
        final int lockingType = cursorData.cursor.getInt(cursorData.lockingTypeColumn);
        if(lockingType == 1){
            alertViewHolder.errorView.setText(R.string.break_in_alert_attempt_code_pattern);
        }else if(lockingType == 2){
            alertViewHolder.errorView.setText(
                    context.getString(R.string.break_in_alert_attempt_code_pin, 
                                                   cursorData.cursor.getString(cursorData.inputCodeColumn)));
        }else{
            LOG.error("Unknown locking type: " + lockingType, null);
        }

        if (this.selectMode) {
            alertViewHolder.checkBox.setVisibility(View.VISIBLE);
            // The checked state is rebuilt from selectedIds on every bind, so a recycled row shows
            // the state of the alert it now holds.
            alertViewHolder.checkBox.setChecked(this.selectedIds.containsKey(alertViewHolder.alertId));
        }else {
            alertViewHolder.checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * alertId and photoPath are refreshed on each bind. They start as 0 and null.
     */
    public final class BreakInAlertViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
    {
        public final ImageView photoView;
        public final TextView timeView;
        public final TextView errorView;
        public long alertId;
        public final ThCheckBox checkBox;
        public String photoPath;

        public BreakInAlertViewHolder(final View viewClazz) {

            super(viewClazz);
            
            this.photoView = (ImageView)viewClazz.findViewById(R.id.iv_break_in_alert);
            this.timeView = (TextView)viewClazz.findViewById(R.id.tv_time);
            this.errorView = (TextView)viewClazz.findViewById(R.id.tv_error_desc);
            this.checkBox = (ThCheckBox)viewClazz.findViewById(R.id.cb_select);
            this.alertId = 0L;
            viewClazz.setOnClickListener(this);
            viewClazz.setOnLongClickListener(this);
        }
        
        @Override
        public void onClick(final View view) {
            
            final int n = this.getBindingAdapterPosition();
            // With no listener, a tap does nothing in either mode.
            if (BreakInAlertAdapter.this.listener != null) {
                if (BreakInAlertAdapter.this.selectMode) {
                    
                    // The current checked state, read from its checked field, is inverted.
                    final boolean checked = !this.checkBox.checked;
                    this.checkBox.setChecked(checked);
                    if (checked) {
                        // Checking stores id to photo path and unchecking removes the id. The
                        // listener then receives the whole map, not just the change.
                        BreakInAlertAdapter.this.selectedIds.put(this.alertId, this.photoPath);
                    }else {
                        BreakInAlertAdapter.this.selectedIds.remove(this.alertId);
                    }
                    // The rebind reads the checked state back from selectedIds, which was updated
                    // just above.
                    BreakInAlertAdapter.this.notifyItemChanged(n);
                    ((BreakInAlertCallback)BreakInAlertAdapter.this.listener)
                                                .onSelectionChanged(BreakInAlertAdapter.this.selectedIds);
                    
                }else {
                    // The alert is rebuilt through the activity's adapter at this position, and
                    // the holder's cached fields are not used for this.
                    final BreakInAlertListActivity activity = 
                            ((BreakInAlertCallback)BreakInAlertAdapter.this.listener).activity;
                    
                    final BreakInDatabase.AlertItem alertItem = activity.adapter.getAlertItem(n);
                    if (alertItem != null) {
                        final Intent intent = new Intent(activity, BreakInAlertDetailActivity.class);
                        // The detail screen receives the time, photo path and package name under
                        // these three keys, the same keys the after-unlock adapter uses.
                        intent.putExtra("time", alertItem.time);
                        intent.putExtra("photo_path", alertItem.photoPath);
                        intent.putExtra("package_name", alertItem.packageName);
                        activity.startActivity(intent);
                        return;
                    }
                    // getAlertItem returns null only when that adapter has no cursor holder.
                    BreakInAlertListActivity.LOG6.error((String)"BreakInEvent get from adapter is null.", (Throwable)null);
                }
            }
        }

        @Override
        public boolean onLongClick(final View view) {
            
            final int n = this.getBindingAdapterPosition();
            if (BreakInAlertAdapter.this.listener != null) {
                // Deleting a single alert is offered only outside select mode.
                if (!BreakInAlertAdapter.this.selectMode) {
                    final long alertId = this.alertId;
                    final BreakInAlertListActivity activity = ((BreakInAlertCallback)BreakInAlertAdapter.this.listener).activity;
                    
                    final BreakInDatabase.AlertItem alertItem = activity.adapter.getAlertItem(n);
                    if (alertItem != null) {
                        final String photoPath = alertItem.photoPath;
                        final BreakInAlertListActivity.DeleteAlertConfirmDialog deleteAlertConfirmDialog = 
                                                new BreakInAlertListActivity.DeleteAlertConfirmDialog();
                        final Bundle arguments = new Bundle();
                        // The dialog receives the alert id from the holder plus the position and
                        // the photo path from the fresh lookup.
                        arguments.putLong("alert_id", alertId);
                        arguments.putInt("position", n);
                        arguments.putString("photo_path", photoPath);
                        deleteAlertConfirmDialog.setArguments(arguments);
                        deleteAlertConfirmDialog.show(activity.getSupportFragmentManager(), "DeleteOneAlertConfirmDialogFragment");
                    }else {
                        BreakInAlertListActivity.LOG6.error((String)"BreakInEvent get from adapter is null.", (Throwable)null);
                    }
                }
            }
            // Returns true whether or not a dialog opened, which marks the long press as handled
            // so no click follows it.
            return true;
        }
    }

    /**
     * Returns null only when no cursor holder is set. Otherwise it moves the shared cursor to
     * position and copies the time, photo path, locking type, input code and package name into a
     * new AlertItem.
     */
    public final BreakInDatabase.AlertItem getAlertItem(final int position) {

        final CursorData data = this.cursorData;
        if (data == null) {
            return null;
        }
        
        final Cursor cursor = data.cursor;
        if (cursor != null) {
            cursor.moveToPosition(position);
        }
        
        final BreakInAlertCursorHolder alertCursor = this.cursorData;
        final BreakInDatabase.AlertItem alertItem = new BreakInDatabase.AlertItem();
        alertCursor.getId();
        alertItem.time = alertCursor.cursor.getLong(alertCursor.timeColumn);
        alertItem.photoPath = alertCursor.cursor.getString(alertCursor.photoPathColumn);
        alertItem.lockingType = alertCursor.cursor.getInt(alertCursor.lockingTypeColumn);
        alertItem.inputCode = alertCursor.cursor.getString(alertCursor.inputCodeColumn);
        alertItem.packageName = alertCursor.cursor.getString(alertCursor.packageNameColumn);
        return alertItem;
    }

    /** Told of selection changes; the list screen's listener is a BreakInAlertListener. */
    public interface SelectionListener
    {
    }
    
    public final void swapCursor(final Cursor cursor) {
        
        // Swapping in the cursor already held returns early, so the current cursor is not closed
        // out from under itself.
        if (this.cursorData.cursor == cursor) {
            return;
        }
        
        this.cursorData.close();
        this.cursorData = new BreakInAlertCursorHolder(cursor);
        // The old selection's ids belong to the old cursor. The listener is then told the map is
        // now empty.
        this.selectedIds.clear();
        if (this.listener != null) {
            ((BreakInAlertCallback)this.listener).onSelectionChanged(this.selectedIds);
        }
    }
}
