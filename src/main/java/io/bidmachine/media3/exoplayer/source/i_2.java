/*
 * Bundles callbacks for many screens into one object keyed by a kind, as g_2 does. onClick,
 * onItemClick and accept switch on a, while the other interface methods assume their matching kind
 * and cast b_4 directly. A target of the wrong type makes the cast throw ClassCastException.
 * subscribe and the clipboard branch of accept do database work on the calling thread, while
 * onChanged and the click handlers update views.
 */
package io.bidmachine.media3.exoplayer.source;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.ShortcutAdapter;

import app.brinelia.RecentAppScreenFragment;
import app.cache.key.TimedCacheKey;
import app.clipboard.ClipboardDao;
import app.list2.SelectableAdapter;
import app.permission.ui.SpecialAccessAdapter;
import app.ui.util.DisplayHelper;

import applock.data.BreakInAlertCursorHolder;
import breakin.BreakInDatabase;
import applock.ui.adapter.BreakInAlertsAfterUnlockAdapter;

import clipboard.ClipboardWatcher;

import com.welvelix.common.ui.view.TitleBar;

import host.AppListHost;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import junkcontract.MireRiaDeveloperContract;

import listitem.DebugItem;

import ora.lib.alvavel.ui.presenter.AlvaVelMainPresenter;
import ora.lib.antivirus.ui.activity.AntivirusSettingsActivity;
import ora.lib.applock.ui.presenter.BreakInAlertsAfterUnlockPresenter;
import ora.lib.clipboardmanager.model.ClipContent;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.common.ui.activity.UsbFlashDiskAdActivity;
import ora.lib.common.ui.activity.UsbFlashDiskWebViewActivity;
import ora.lib.main.ui.activity.AboutActivity;
import ora.lib.main.ui.activity.ChooseLanguageActivity;
import ora.lib.main.ui.activity.NotificationSettingActivity;
import ora.lib.main.ui.activity.PrivacyActivity;
import ora.lib.main.ui.activity.SettingsActivity;
import ora.lib.mireria.ui.activity.MireRiaDeveloperActivity;
import ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserSettingsActivity;
import ora.lib.toolbar.ui.activity.ToolbarSettingActivity;

import ui.appmanager.AppListFragment;

/**
 * The app's own callbacks of many screens in one class: a picks the branch and b_4 holds the
 * object each branch casts to. Kinds 16 and 18 only mark the object as an adapter's listener; the
 * adapter reads b_4 back.
 */
public final class i_2 implements View.OnClickListener, DebugItem.ItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult>, Observer<Object>,
        io.reactivex.functions.Consumer<Object>, MaybeOnSubscribe<Object>, SelectableAdapter.SelectionListener,
        SpecialAccessAdapter.Listener, ShortcutAdapter.OnShortcutClickListener {

    /**
     * Each switch's default branch catches all unlisted values, so a wrong kind lands in that
     * branch's cast.
     */
    public final int a;
    /**
     * The receiver that every callback casts to its own expected type.
     */
    public final Object b_4;

    public i_2(Object target, int kind) {
        this.a = kind;
        this.b_4 = target;
    }

    /** Title bar buttons: 8 asks before clearing the clipboard history, 15 opens the search. */
    @Override
    public final void onClick(View view) {
        final Object target = this.b_4;
        switch (a) {
            case 8: {
                ClipboardManagerActivity activity = (ClipboardManagerActivity) target;
                new ClipboardManagerActivity.ClearAllConfirmDialogFragment().showSafely(activity, "ClearAllConfirmDialogFragment");
                return;
            }
            // Any kind other than 8 is treated as the permission manager screen.
            default:
                ((PermissionManagerMainActivity) target).titleBar.setTitleMode(TitleBar.TitleMode.Search);
                return;
        }
    }

    @Override
    public final void onItemClick(int position, int id) {
        final Object target = this.b_4;
        switch (a) {
            case 12: {
                // 2 creates test junk files, 3 removes empty folders.
                MireRiaDeveloperActivity activity = (MireRiaDeveloperActivity) target;
                // The presenter is fetched from the holder on each click and cast to the contract
                // type; ids other than 2 and 3 are ignored.
                MireRiaDeveloperContract presenter = (MireRiaDeveloperContract) activity.presenterHolder.get();
                if (id == 2) {
                    presenter.makeTestJunk();
                } else if (id == 3) {
                    presenter.cleanEmptyFolders();
                }
                return;
            }
            case 13: {
                // Row 99 is the toolbar entry.
                Context context = (NotificationSettingActivity) target;
                // Every other id on this screen is ignored.
                if (id == 99) {
                    context.startActivity(new Intent(context, ToolbarSettingActivity.class));
                }
                return;
            }
            // Settings rows map ids to screens, so id 5, for example, opens
            // AntivirusSettingsActivity. Id 101 shows a dialog and returns early, and unknown ids
            // return before any screen is started.
            default: {
                SettingsActivity activity = (SettingsActivity) target;
                Class<? extends Activity> screen;
                switch (id) {
                    case 4: screen = NotificationSettingActivity.class; break;
                    case 5: screen = AntivirusSettingsActivity.class; break;
                    case 6: screen = WebBrowserSettingsActivity.class; break;
                    case 101:
                        new SettingsActivity.TemperatureUnitDialog().showSafely(activity, "TemperatureUnitDialog");
                        return;
                    case 102: screen = ChooseLanguageActivity.class; break;
                    case 103: screen = PrivacyActivity.class; break;
                    case 104: screen = AboutActivity.class; break;
                    default:
                        return;
                }
                // Reached only after a case assigned screen, so it is always set here.
                activity.startActivity(new Intent(activity, screen));
                return;
            }
        }
    }

    /** Kind 10: pulling the USB offer page down reloads it. */
    @Override
    public final void onRefresh() {
        ((UsbFlashDiskWebViewActivity) this.b_4).webView.reload();
    }

    /** Kind 9: once the offer page reports a purchase, the ad screen closes. */
    @Override
    public final void onActivityResult(ActivityResult result) {
        UsbFlashDiskAdActivity activity = (UsbFlashDiskAdActivity) this.b_4;
        // A null result or any code other than RESULT_OK, such as a cancelled return, keeps the ad
        // screen open.
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            activity.finish();
        }
    }

    /** Kind 17: the screen time rows; the total is what each row's bar is measured against. */
    @Override
    public final void onChanged(Object value) {
        RecentAppScreenFragment fragment = (RecentAppScreenFragment) this.b_4;
        // A null value counts as an empty list, which gives a zero total and shows the empty view.
        List<TimedCacheKey> items = value == null ? new ArrayList<>() : (List<TimedCacheKey>) value;
        long total = 0L;
        // Each item's timestamp field is summed as a duration, so items holding 60000 and 30000
        // give a total of 90000, which DisplayHelper then formats.
        for (TimedCacheKey item : items) {
            total += item.timestamp;
        }
        // The total is stored before submitList, so rows bound from the new list measure against
        // the updated value.
        fragment.totalTime = total;
        fragment.totalTimeView.setText(DisplayHelper.formatDuration(total));
        fragment.loadingView.setVisibility(View.GONE);
        // The loading view is always hidden, while the empty view follows the list size.
        fragment.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.appAdapter.submitList(items);
    }

    @Override
    public final void accept(Object o) {
        final Object target = this.b_4;
        switch (a) {
            case 7: {
                // Each new clip is stored in the history table.
                ClipboardWatcher watcher = (ClipboardWatcher) target;
                ClipContent clip = (ClipContent) o;
                // The DAO is created on the first clip and kept on the watcher for later inserts.
                if (watcher.helper == null) {
                    watcher.helper = new ClipboardDao(watcher.appContext);
                }
                ContentValues values = new ContentValues();
                values.put("timestamp", clip.timestamp);
                values.put("text", clip.text);
                // insert returns the new row id, or -1 on failure, and that value is stored back
                // on the clip.
                clip.rowId = watcher.helper.helper.getWritableDatabase().insert("clip_content", null, values);
                return;
            }
            default: {
                // Kind 19: the presenter keeps the latest similar photo groups.
                AlvaVelMainPresenter presenter = (AlvaVelMainPresenter) target;
                AlvaVelMainPresenter.PhotoGroupsState state = (AlvaVelMainPresenter.PhotoGroupsState) o;
                // A state without groups leaves the previous clusters in place instead of clearing
                // them.
                if (state.photoGroups != null) {
                    presenter.photoClusters = state.photoGroups;
                }
                return;
            }
        }
    }

    /** Kind 5: the stored break-in alerts, newest first. */
    @Override
    public final void subscribe(MaybeEmitter<Object> emitter) {
        BreakInAlertsAfterUnlockPresenter presenter = (BreakInAlertsAfterUnlockPresenter) this.b_4;
        BreakInAlertsAfterUnlockAdapter.AlertsData data = new BreakInAlertsAfterUnlockAdapter.AlertsData();
        data.alerts = new ArrayList();
        Cursor cursor = presenter.breakInAlertManager.getReports();
        // The holder wraps the cursor and supplies the column indexes used below.
        BreakInAlertCursorHolder holder = new BreakInAlertCursorHolder(cursor);
        try {
            // Rows are read in the cursor's order, and a null cursor yields an empty alert list
            // instead of failing.
            while (cursor != null && cursor.moveToNext()) {
                BreakInDatabase.AlertItem item = new BreakInDatabase.AlertItem();
                // The id comes through the holder; the other columns are read with its cached
                // indexes.
                item.id = holder.getId();
                item.time = cursor.getLong(holder.timeColumn);
                item.photoPath = cursor.getString(holder.photoPathColumn);
                item.lockingType = cursor.getInt(holder.lockingTypeColumn);
                item.inputCode = cursor.getString(holder.inputCodeColumn);
                item.packageName = cursor.getString(holder.packageNameColumn);
                data.alerts.add(item);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws, and the
            // exception then leaves subscribe before anything is emitted.
            holder.close();
        }
        // The data is emitted even when the list is empty, so subscribers always receive a value.
        emitter.onSuccess(data);
        emitter.onComplete();
    }

    /** Kind 6: a changed selection in an app list page is reported to its host screen. */
    @Override
    public final void onSelectionChanged() {
        // getActivity may return null once the fragment is detached; instanceof is then false, so
        // the change is dropped.
        FragmentActivity activity = ((AppListFragment) this.b_4).getActivity();
        if (activity instanceof AppListHost) {
            ((AppListHost) activity).onSelectionChanged();
        }
    }
}
