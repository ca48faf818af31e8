/*
 * Lists break-in alerts from a cursor that BreakInAlertListPresenter pushes in through the
 * CursorView methods, and offers an edit mode for choosing entries to delete. swapCursor sets the
 * edit action's f flag from the item count. showCursor, showCursorAt and showNoData only clear
 * that flag when there is no data, and then always leave edit mode. setEditMode swaps the normal
 * and edit title bars and empties the selection, and Back leaves edit mode before closing the
 * screen. Two confirmation dialogs cover deleting selected alerts and clearing all of them.
 */
package ora.lib.applock.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import applock.ui.adapter.BreakInAlertAdapter;

import applock.data.BreakInAlertCursorHolder;

import app.presenter.CursorView;
import app.presenter.MapDataView;

import com.applovin.impl.q8_2;
import com.welvelix.common.ui.view.PartialCheckBox;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import dialogactions.DialogActionListener;

import app.ui.dialog.MultiActionClickListener;

import io.bidmachine.v0_2;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.MainClickListener;

import logging.Logger;
import app.analytics.Logger2;

import mvp.RequiresPresenter;

import ora.lib.applock.ui.presenter.BreakInAlertListPresenter;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(BreakInAlertListPresenter.class)
public class BreakInAlertListActivity extends BaseAppLockActivity<MapDataView>
        implements CursorView {

    public static final Logger2 LOGGER = Logger2.create(BreakInAlertListActivity.class);
    /**
     * The same object as LOGGER, under a second name.
     */
    public static final Logger LOG6 = LOGGER;
    public static final int MASK_COLOR = Color.parseColor("#1A000000");

    public TitleBar titleBar;
    public ViewGroup editTitleBar;
    public TextView selectedCountText;
    public ImageView deleteButton;
    public PartialCheckBox selectCheckBox;

    public BreakInAlertAdapter adapter;

    /**
     * The title bar's edit action, kept so its f flag can follow the data; titleBar.b() follows
     * every change to that flag in this class.
     */
    public TitleBar.i_2 selectAction;

    /**
     * The selection is cleared on every switch, so entering or leaving edit mode never carries
     * over chosen rows. The adapter's listener gets the now-empty map and must be a
     * BreakInAlertCallback, which onCreate sets.
     */
    public final void setEditMode(boolean isEditMode) {
        // Switching mode always clears the current selection
        HashMap selectedItems = adapter.selectedIds;
        selectedItems.clear();
        adapter.selectMode = isEditMode;
        adapter.notifyDataSetChanged();
        BreakInAlertAdapter.SelectionListener listener = adapter.listener;
        if (listener != null) {
            ((BreakInAlertCallback) listener).onSelectionChanged(selectedItems);
        }
        if (isEditMode) {
            titleBar.setVisibility(View.GONE);
            editTitleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            editTitleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        // In select mode, Back only leaves edit mode; the activity stays open.
        if (adapter.selectMode) {
            setEditMode(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_break_in_alert_list_edit);

        ArrayList<TitleBar.i_2> titleItems = new ArrayList<>();
        selectAction = new TitleBar.i_2(
                new TitleBar.b_2(R.drawable.ic_vector_edit),
                new TitleBar.e_2(R.string.edit),
                new io.bidmachine.media3.exoplayer.trackselection.TaggedCallback(this, 5));
        // The edit action starts with f false, until a cursor with rows arrives through
        // swapCursor.
        selectAction.f = false;
        titleItems.add(selectAction);

        titleItems.add(new TitleBar.i_2(
                new TitleBar.b_2(R.drawable.ic_vector_setting),
                new TitleBar.e_2(R.string.settings),
                new v0_2(this, 16)));

        titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        titleBar.f = titleItems;
        configure.d(R.string.title_break_in_alerts);
        configure.f(new ClickDispatcher(this, 22));
        configure.a();

        ThinkRecyclerView categoryListView = findViewById(R.id.trv_break_in_alerts);
        categoryListView.setHasFixedSize(true);
        categoryListView.setLayoutManager(new LinearLayoutManager(this));
        categoryListView.setEmptyView(findViewById(R.id.ll_empty_view));
        BreakInAlertAdapter alertAdapter = new BreakInAlertAdapter();
        alertAdapter.selectMode = false;
        // selectedItems and selectedIds point at the same HashMap, so the clear in setEditMode
        // empties both.
        alertAdapter.selectedItems = alertAdapter.selectedIds = new HashMap<>();
        // The adapter starts with an empty holder (null cursor) until the presenter delivers data.
        alertAdapter.cursorData = new BreakInAlertCursorHolder(null);
        adapter = alertAdapter;
        categoryListView.setAdapter(alertAdapter);
        adapter.listener = new BreakInAlertCallback(this);

        editTitleBar = findViewById(R.id.rl_edit_title_bar);

        findViewById(R.id.iv_turn_off_edit).setOnClickListener(new ActionClickListener(this, 18));

        deleteButton = findViewById(R.id.iv_delete);
        deleteButton.setOnClickListener(new q8_2(this, 15));

        selectedCountText = findViewById(R.id.tv_selected_count);

        selectCheckBox = findViewById(R.id.cb_select);
        selectCheckBox.setCheckState(2);
        selectCheckBox.setOnClickListener(new MainClickListener(this, 14));

        ((MapDataView) presenterHolder.getPresenter()).showEmpty();
    }

    @Override
    public final void onDestroy() {
        // The adapter's cursor is swapped to null before the activity is torn down.
        adapter.swapCursor(null);
        super.onDestroy();
    }

    @Override
    public final void swapCursor(Cursor cursor) {
        adapter.swapCursor(cursor);
        adapter.notifyDataSetChanged();

        // Update select action
        selectAction.f = adapter.getItemCount() > 0;
        titleBar.b();
    }

    @Override
    public final void showCursor(Cursor cursor) {
        adapter.swapCursor(cursor);
        adapter.notifyDataSetChanged();

        // getCount is called on the cursor, so it must be non-null here; selectAction is
        // null-checked before use.
        if (cursor.getCount() <= 0 && selectAction != null) {
            selectAction.f = false;
            titleBar.b();
        }

        setEditMode(false);
    }

    @Override
    public final void showCursorAt(Cursor cursor, int position) {
        adapter.swapCursor(cursor);
        // Only the row at position is reported as removed, but setEditMode below also calls
        // notifyDataSetChanged, so the whole list is refreshed anyway.
        adapter.notifyItemRemoved(position);

        if (cursor.getCount() <= 0 && selectAction != null) {
            selectAction.f = false;
            titleBar.b();
        }

        setEditMode(false);
    }

    @Override
    public final void showNoData() {
        // Swapping in null empties the adapter, and the edit action is always switched off.
        adapter.swapCursor(null);
        adapter.notifyDataSetChanged();

        if (selectAction != null) {
            selectAction.f = false;
            titleBar.b();
        }

        setEditMode(false);
    }

    @Override
    public final Context getContext() {
        // The activity serves as the CursorView's context.
        return this;
    }

    /**
     * Asks the user to confirm deleting the selected alerts. Delete runs a
     * MultiActionClickListener, and Cancel has no listener.
     */
    public static class DeleteAlertConfirmDialog extends com.welvelix.common.ui.dialog.c.c_2<BreakInAlertListActivity> {
        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getActivity());
            builder.g(R.string.confirm);
            builder.c(R.string.dialog_content_confirm_delete_break_in_alert);

            builder.e(R.string.delete,
                    new MultiActionClickListener(DeleteAlertConfirmDialog.this, 4),
                    true);

            builder.d(R.string.cancel, null);

            return builder.a();
        }
    }

    /**
     * Asks the user to confirm clearing all alerts, with Delete going to a DialogActionListener
     * and Cancel having no listener.
     */
    public static class ClearAlertsConfirmDialog extends com.welvelix.common.ui.dialog.c.c_2<BreakInAlertListActivity> {
        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getActivity());
            builder.g(R.string.confirm);
            builder.c(R.string.dialog_content_confirm_clear_break_in_alerts);

            builder.e(R.string.delete,
                    new DialogActionListener(ClearAlertsConfirmDialog.this, 1), true);

            builder.d(R.string.cancel, null);

            return builder.a();
        }
    }
}
