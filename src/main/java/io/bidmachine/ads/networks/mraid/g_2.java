/*
 * Routes callbacks from several unrelated screens through one object. The constructor stores a
 * target and a kind, and each interface method casts the target to the type its branch expects.
 * onClick and onItemClick switch on a. The other callbacks have a single body and assume the kind
 * that matches their interface, so a mismatched target makes the cast throw ClassCastException.
 * Both fields are final, so an instance never changes after construction.
 */
package io.bidmachine.ads.networks.mraid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import app.applock.task.AddAppLockTask;
import browsersettings.BrowserSettingsHelper;
import app.notification2.AppListAdapter;
import app.speedtest.tasks.TaskRunnable;

import applock.AppLockPreferences;

import com.google.android.ump.UserMessagingPlatform;

import contract.BackupManagerView;
import contract.BrowserPresenter;

import java.util.List;

import listitem.DebugItem;

import ora.lib.applock.ui.presenter.DisguiseLockPresenter;
import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderMainActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import ora.lib.main.ui.activity.PrivacyActivity;
import ora.lib.main.ui.activity.PrivacyPolicyActivity;
import ora.lib.news.ui.activity.NewsActivity;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserDownloadsActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserSettingsActivity;
import ora.lib.securebrowser.ui.view.BrowserMessageBar;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;

import permission.PermissionRequester;

/**
 * The app's own callbacks of many screens in one class: a picks the branch and b_4 holds the
 * object each branch casts to. Kinds 11 (AddAppLockTask), 19 (CleanJunkTask) and 25 (AppListAdapter)
 * only mark the object as a listener; the owner reads b_4 back.
 */
public final class g_2 implements View.OnClickListener, DebugItem.ItemClickListener,
        FragmentResultListener, ActivityResultCallback<ActivityResult>, PermissionRequester.ResultCallback,
        BrowserMessageBar.Callback, io.reactivex.functions.Consumer<Object>,
        AddAppLockTask.Callback, AppListAdapter.ToggleListener {

    /**
     * Read only by onClick and onItemClick, whose default branches also catch every unlisted
     * value.
     */
    public final int a;
    /**
     * The receiver of every callback; its runtime type must match what the chosen branch casts to.
     */
    public final Object b_4;

    /**
     * The parameter order is target then kind, unlike b_2, whose constructor takes kind, target,
     * argument.
     */
    public g_2(Object target, int kind) {
        this.a = kind;
        this.b_4 = target;
    }

    @Override
    public final void onClick(View view) {
        final Object target = this.b_4;
        // Any kind other than 13, 17, 18 and 24 ends in the permission status dialog branch.
        switch (a) {
            case 13: {
                Context context = (AppManagerActivity) target;
                // The app manager activity serves as the Context for the explicit intent to the
                // backup manager.
                context.startActivity(new Intent(context, AppBackupManagerActivity.class));
                return;
            }
            case 17: {
                Context context = (EmptyFolderMainActivity) target;
                context.startActivity(new Intent(context, EmptyFolderSettingsActivity.class));
                return;
            }
            case 18: {
                // Asked from the menu, so cancelling keeps the screen open.
                SelmeMexMainActivity activity = (SelmeMexMainActivity) target;
                Bundle args = new Bundle();
                args.putBoolean("should_finish_if_cancel", false);
                SelmeMexMainActivity.CreateShortcutDialogFragment fragment = new SelmeMexMainActivity.CreateShortcutDialogFragment();
                fragment.setArguments(args);
                fragment.showSafely(activity, "SuggestCreateGameShortcutDialogFragment");
                return;
            }
            case 24: {
                NewsActivity activity = (NewsActivity) target;
                // goBack runs only when the web view has history, so a tap with no history is
                // ignored.
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                }
                return;
            }
            default: {
                // Reached for every unlisted kind, so a target that is not an
                // AppPermissionsActivity fails at this cast.
                AppPermissionsActivity activity = (AppPermissionsActivity) target;
                new AppPermissionsActivity.PermissionStatusDialog().showSafely(activity, "PermissionStatusDialog");
                return;
            }
        }
    }

    @Override
    public final void onItemClick(int position, int id) {
        final Object target = this.b_4;
        switch (a) {
            case 21: {
                // 1 opens the policy, 2 the consent form again.
                PrivacyActivity activity = (PrivacyActivity) target;
                // Ids other than 1 and 2 are ignored.
                if (id == 1) {
                    activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
                } else if (id == 2) {
                    // The error callback is empty, so a failed consent form load is dropped
                    // silently, and nothing is shown when no form is required.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
                    });
                }
                return;
            }
            default: {
                // Kind 29: 2 picks the search engine (the current one checked), 4 asks before
                // clearing cookies.
                WebBrowserSettingsActivity activity = (WebBrowserSettingsActivity) target;
                // Ids other than 2 and 4 do nothing.
                if (id == 2) {
                    Bundle args = new Bundle();
                    args.putString("current_search_engine", BrowserSettingsHelper.getSearchEngine(activity));
                    WebBrowserSettingsActivity.SearchEngineDialog dialog = new WebBrowserSettingsActivity.SearchEngineDialog();
                    dialog.setArguments(args);
                    dialog.showSafely(activity, "SearchEngineDialog");
                } else if (id == 4) {
                    new WebBrowserSettingsActivity.ClearCookiesDialog().showSafely(activity, "ClearCookiesDialog");
                }
                return;
            }
        }
    }

    /** Kind 15: the photo viewer has closed; the caller's follow-up runs. */
    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        // Unlike the other single-body callbacks, this one tolerates a null target, and then the
        // result is dropped; requestKey and result are never read.
        TaskRunnable callback = (TaskRunnable) this.b_4;
        if (callback != null) {
            callback.run();
        }
    }

    /** Kind 27: back from the address screen, the browser refreshes as after the other screens. */
    @Override
    public final void onActivityResult(ActivityResult result) {
        // Neither the result code nor the returned data is inspected, so every return triggers
        // handleResult with a null argument.
        WebBrowserActivity activity = (WebBrowserActivity) this.b_4;
        ((BrowserPresenter) activity.presenterProvider.getPresenter()).handleResult(null);
    }

    /** Kind 14: the storage permission outcome goes back to the backup screen. */
    @Override
    public final void onResult(boolean granted) {
        ((BackupManagerView) this.b_4).onPermissionResult(granted);
    }

    /** Kind 28: "View" on a finished download brings the list back to its top. */
    @Override
    public final void onAction() {
        WebBrowserDownloadsActivity activity = (WebBrowserDownloadsActivity) this.b_4;
        // A null recyclerView skips the scroll instead of failing.
        if (activity.recyclerView != null) {
            activity.recyclerView.scrollToPosition(0);
        }
    }

    /** Kind 12: after disguise lock is turned off, the locked apps are shown again. */
    @Override
    public final void accept(Object o) {
        DisguiseLockPresenter presenter = (DisguiseLockPresenter) this.b_4;
        app.presenter.ItemCallbackView view = (app.presenter.ItemCallbackView) presenter.view;
        // With no attached view, the disguise preference is left unchanged and the emitted list is
        // dropped.
        if (view == null) {
            return;
        }
        // The disguise flag is cleared before the items reach the view, so anything the view reads
        // during showItems already sees it off.
        AppLockPreferences.getInstance(view.getContext()).setDisguiseEnabled(false);
        // The emitted value is cast to a raw List and handed over as is.
        view.showItems((List) o);
    }
}
