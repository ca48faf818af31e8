/*
 * Adapts many unrelated listener interfaces to one object that holds a target and an integer kind,
 * both fixed in the constructor. Each interface method casts target to the type that callback
 * needs and forwards the event to it. In run, onAction, onItemClick and onClick, kind picks the
 * branch; invoke and onTracksSelected pass kind through as an argument. Callers must pair each
 * kind with a target of the matching type, because a mismatched pair fails with a
 * ClassCastException on the first callback.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.virusscan.AntivirusComponent;

import app.applock.AppLockManager;

import base.activity.BaseInterstitialActivity;

import app.billing.PurchaseDataStorage;

import presenter.BrowserTabHost;

import util.function.Consumer2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import phone.clean.master.battery.antivirus.ora.R;
import com.welvelix.common.ui.thinklist.TextToggleItemView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.activity.LicenseDebugActivity;

import app.analytics.AppContext;

import database.DatabaseHelper;

import listitem.DebugItem;

import dispatch.ActionHandler;
import dispatch.DispatchTarget;

import io.bidmachine.Executable;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import io.bidmachine.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import io.bidmachine.media3.ui.TrackSelectionDialogBuilder;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.billing.LicenseManager;

import app.media.TranscodeListener;

import ora.lib.appdiary.ui.activity.AppDiaryActivity;
import ora.lib.appdiary.ui.activity.AppDiarySettingsActivity;
import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;
import ora.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import ora.lib.mireria.ui.activity.CleanJunkActivity.TaskCompleteListener;
import ora.lib.main.ui.activity.ChristmasSaleActivity;
import ora.lib.main.ui.activity.SuggestOneSaleActivity;
import ora.lib.main.ui.activity.SuggestRemoveAdsActivity;
import ora.lib.main.ui.activity.developer.LicenseDeveloperActivity;
import ora.lib.telsara.ui.activity.TelsaRaSettingsActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;
import ora.lib.securebrowser.ui.view.BrowserMessageBar;
import ora.lib.securebrowser.ui.view.WebBrowserErrorView;
import ora.lib.alvavel.ui.presenter.PhotoRecycleBinPresenter;
import ora.lib.swipeclean.ui.activity.SwipeCleanCompletedActivity;

import phone.master.ui.view.MoreFeaturesGridView;

import photo.PhotoListView;

import mvp.BasePresenter;

import runner.TaskRunner;

import contract.BrowserTabController;

import io.reactivex.functions.Action;
import task.Task;

import app.foreground.SystemUtils;

/**
 * Shared callback implementation; {@code kind} selects the behaviour used for the wrapped {@code target}.
 */
public final class TaggedCallback implements DefaultTrackSelector.TrackInfo.Factory, BinarySearchSeeker.SeekTimestampConverter, Executable, TabLayoutMediator.TabConfigurationStrategy, DebugItem.ItemClickListener, TitleBar.ButtonClickListener, Action, TextToggleItemView.ItemToggleListener, BaseInterstitialActivity.Callback, ActivityResultCallback, BrowserMessageBar.ActionListener, WebBrowserErrorView.Callback, Consumer2, TranscodeListener, MoreFeaturesGridView.FeatureItemListener, androidx.media3.common.util.ListenerSet.Event, TrackSelectionDialogBuilder.DialogCallback {
    /**
     * Branch selector: 8 in run, 12 in onAction, 4 in onItemClick and 5 in onClick pick named
     * cases, and every other value takes the default branch; invoke and onTracksSelected forward
     * it unchanged.
     */
    public final int kind;
    /**
     * Cast afresh by every callback, so its required type depends on which interface method fires
     * and, for the switching methods, on kind.
     */
    public final Object target;

    /**
     * Neither argument is checked here; a wrong target type only surfaces when a callback casts
     * it.
     */
    public TaggedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 8 starts the animation of the activity held by a TaskCompleteListener target; any other
     * kind, for example 0, treats target as a SwipeCleanCompletedActivity and calls
     * continueToNext.
     */
    @Override
    public void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 8:
                ((TaskCompleteListener) obj).activity.setupAnimation();
                return;
            default:
                ((SwipeCleanCompletedActivity) obj).continueToNext();
                return;
        }
    }

    /**
     * After the interstitial before a result: the same step as run. Kind 12 is the manage-tabs
     * message bar's "Undo", which hands the tap to the tab controller.
     */
    @Override
    public void onAction() {
        // Only kind 12 bypasses run; every other kind falls through to run, so run's target casts
        // apply to it.
        if (kind == 12) {
            ((BrowserTabController) ((WebBrowserManageTabActivity) target).presenterDelegate.getPresenter()).onActionClicked();
            return;
        }
        run();
    }

    /**
     * Target must be a PhotoRecycleBinPresenter; when its view is null the delivered list is
     * dropped rather than queued.
     */
    @Override
    public void accept(Object obj) {
        BasePresenter basePresenter = (PhotoRecycleBinPresenter) this.target;
        List list = (List) obj;
        PhotoListView view = (PhotoListView) basePresenter.view;
        if (view != null) {
            view.showItems(list);
        }
    }

    /** A transcoding step's progress (0 to 1) is the running task's progress. */
    @Override
    public void onValueChanged(float value) {
        taskCallbackOnProgress(value);
    }

    /**
     * Target must be a Task that also implements TaskRunner.TaskCallback. The fraction is scaled
     * and truncated to a whole percent, so 0.457 becomes 45; values outside 0 to 1 are not
     * clamped.
     */
    public void taskCallbackOnProgress(float progress) {
        Task task = (Task) this.target;
        TaskRunner.TaskCallback taskCallback = (TaskRunner.TaskCallback) task;
        // The interruption check runs before any update, so a cancelled task stops at its next
        // progress report when this exception propagates out of the caller.
        if (taskCallback.isInterrupted()) {
            throw new IllegalStateException("task is interrupted");
        }
        taskCallback.updateProgressPercent((int) (progress * 100.0f));
    }

    /**
     * Marks locked apps as disguise-locked, then reports the number of changed rows as the
     * progress value (3 rows give 3, not a percent) and finishes the task callback.
     */
    public void taskCallbackTransformBackground(TaskRunner.TaskCallback taskCallback) {
        AppLockManager appLockManager = ((DisguiseLockPresenter) this.target).appLockManager;
        AntivirusComponent antivirus = appLockManager.dbHelper;
        ContentValues contentValues = new ContentValues();
        contentValues.put("disguise_lock", (Integer) 1);
        // A null where clause updates every row of locked_app, and update returns how many rows it
        // changed.
        int count = ((DatabaseHelper) antivirus.databaseHelper).getWritableDatabase().update("locked_app", contentValues, null, null);
        // The config change with code 13 is broadcast only when at least one row changed; a table
        // with no rows sends nothing.
        if (count > 0) {
            ConfigChangeController.sendConfigChanged(13, appLockManager.context);
        }
        String str = "Disguise lock apps, succeed count: " + count;
        DisguiseLockPresenter.LOG.debug(str);
        taskCallback.updateProgressPercent(count);
        taskCallback.finish();
    }

    @Override // io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        return DefaultTrackSelector.a((DefaultTrackSelector.Parameters) this.target, rendererIndex, trackGroup, formatSupport);
    }

    @Override
    public void onItemClick(int position, int itemId) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 4:
                AppDiarySettingsActivity appDiarySettingsActivity = (AppDiarySettingsActivity) obj;
                if (itemId == 2) {
                    new AppDiarySettingsActivity.ReportTimeDialogFragment().show(appDiarySettingsActivity, "ChooseDailyReportTimeDialogFragment");
                }
                break;
            default:
                LicenseDeveloperActivity activity = (LicenseDeveloperActivity) obj;
                if (itemId != 1) {
                    if (itemId != 2) {
                        if (itemId != 3) {
                            if (itemId != 4) {
                                if (itemId == 5) {
                                    activity.startActivity(new Intent(activity, (Class<?>) LicenseDebugActivity.class));
                                }
                                break;
                            } else {
                                activity.startActivity(new Intent(activity, (Class<?>) SuggestRemoveAdsActivity.class));
                                break;
                            }
                        } else {
                            ChristmasSaleActivity.launch(activity, false);
                            break;
                        }
                    } else {
                        SuggestOneSaleActivity.launch(activity);
                        break;
                    }
                } else {
                    // Item 1 clears the stored license info and the saved previous purchase data
                    // for the "default" key.
                    LicenseManager.saveLicenseInfo("default", null);
                    PurchaseDataStorage.PREFERENCES.putString(AppContext.context, "previous_active_purchase_data_default", null);
                    break;
                }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        WebBrowserActivity webBrowserActivity = (WebBrowserActivity) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        Intent intent = activityResult.getData();
        // Only a RESULT_OK (-1) result carrying an intent is delivered; a cancelled pick answers
        // the callback with null and it is still cleared below.
        if (activityResult.getResultCode() == -1 && intent != null) {
            Uri data = intent.getData();
            if (data == null) {
                // The pending file chooser callback is answered with null and dropped when no URI
                // was picked, so it cannot be answered twice.
                ValueCallback pendingCallback = webBrowserActivity.filePathCallback;
                if (pendingCallback != null) {
                    pendingCallback.onReceiveValue(null);
                }
                webBrowserActivity.filePathCallback = null;
                return;
            }
            ValueCallback valueCallback = webBrowserActivity.filePathCallback;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(new Uri[]{data});
            }
        } else if (webBrowserActivity.filePathCallback != null) {
            webBrowserActivity.filePathCallback.onReceiveValue(null);
        }
        // Clearing after every branch lets a later chooser request install a fresh callback.
        webBrowserActivity.filePathCallback = null;
    }

    @Override
    public void execute(Object obj) {
        ((Set) this.target).add((View) obj);
    }

    @Override
    public void onCloseAll() {
        // The controller is read from the holder on each call, so closing all tabs uses whichever
        // controller is current.
        BrowserTabHost browserTabHost = (WebBrowserManageTabActivity) this.target;
        ((BrowserTabController) browserTabHost.tabControllerHolder.get()).closeAllTabs();
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 5:
                BreakInAlertListActivity breakInAlertListActivity = (BreakInAlertListActivity) obj;
                breakInAlertListActivity.setEditMode(true);
                return;
            default:
                ((TelsaRaSettingsActivity) obj).titleBar.setMode(TitleBar.Mode.Search);
                return;
        }
    }

    @Override // com.welvelix.common.ui.thinklist.TextToggleItemView.ItemToggleListener
    public void onItemToggled(int id, boolean checked) {
        EmptyFolderSettingsActivity activity = (EmptyFolderSettingsActivity) this.target;
        if (id == 11) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("empty_folder", 0);
            // Each edit is skipped when getSharedPreferences yields null, so nothing is written in
            // that case.
            SharedPreferences.Editor editorEdit = sharedPreferences != null ? sharedPreferences.edit() : null;
            if (editorEdit != null) {
                editorEdit.putBoolean("need_to_scan_android_folder_v2", checked);
                editorEdit.apply();
            }
            SharedPreferences sharedPreferences2 = activity.getSharedPreferences("empty_folder", 0);
            SharedPreferences.Editor editorEdit2 = sharedPreferences2 != null ? sharedPreferences2.edit() : null;
            if (editorEdit2 != null) {
                editorEdit2.putLong("last_scan_folder_time", 0L);
                editorEdit2.apply();
            }
            // The preferences are written before this check, so the choice persists whether or not
            // the user later grants access. The dialog appears only on API 30 or higher, only when
            // the toggle is turned on, and only without external storage access.
            if (Build.VERSION.SDK_INT >= 30 && checked && !SystemUtils.hasExternalStorageAccess(activity)) {
                new EmptyFolderSettingsActivity.GrantPermissionDialogFragment().show(activity, "RequireDocumentApiForAndroidDataDialogFragment");
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        DispatchTarget dispatchTarget = (DispatchTarget) this.target;
        ((ActionHandler.Callback) obj).dispatch(dispatchTarget, this.kind);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        AppDiaryActivity.DiaryPagerAdapter diaryPagerAdapter = (AppDiaryActivity.DiaryPagerAdapter) this.target;
        Context context = diaryPagerAdapter.appContext;
        tab.setText(position == 0 ? context.getString(R.string.today) : context.getString(phone.clean.master.battery.antivirus.ora.R.string.this_year));
    }

    @Override // io.bidmachine.media3.ui.TrackSelectionDialogBuilder.DialogCallback
    public void onTracksSelected(boolean isDisabled, Map overrides) {
        TrackSelectionDialogBuilder.b((Player) this.target, this.kind, isDisabled, overrides);
    }

    @Override // io.bidmachine.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public long timeUsToTargetTime(long timeUs) {
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }
}
