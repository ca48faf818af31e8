/*
 * Presenter for the list of locked and lockable apps. onViewStart sets the loading indicator from
 * the stored "lock_enabled" flag, builds a fresh app-list load and registers on the default
 * EventBus, and onViewStop unregisters. Events about the lock flag and about removed locks update
 * the view or reload the list. Three task fields hold the tasks currently in use, so cancelTasks
 * can cancel each one and detach its listener.
 */
package ora.lib.applock.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import applock.ui.adapter.AppLockEntry;

import app.applock.AppLockManager;

import app.presenter.ItemListView;
import app.presenter.SelectableListView;

import app.scan.model.FlagState;

import io.bidmachine.media3.exoplayer.k_2;

import java.util.HashSet;

import app.packages.PackageConstants;

import mvp.BasePresenter;

import ora.lib.applock.ui.activity.SecurityQuestionActivity;

import app.applock.task.AddAppLockTask;
import app.applock.task.AppListLoadTask;
import app.applock.task.AppLockAppListLoadTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppLockAppListPresenter extends BasePresenter<ItemListView> implements SelectableListView {
    public AddAppLockTask deleteTask;
    public AppLockAppListLoadTask breakInTask;
    public AppListLoadTask loadAppsTask;

    /**
     * One listener instance is handed to every AppListLoadTask, so it is reused across reloads.
     */
    public final k_2 deleteCallback = new k_2(this, 10);

    /**
     * Receives the results of the AppLockAppListLoadTask built in refreshList.
     */
    public final AppLockAppListLoadTask.Callback breakInCallback = new Callback(this);

    /** Hands the loaded apps of AppLockAppListLoadTask back to this presenter's view. */
    public static final class Callback implements AppLockAppListLoadTask.Callback {
        public final AppLockAppListPresenter presenter;

        public Callback(AppLockAppListPresenter presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public final void onViewStop() {
        EventBus.getDefault().unregister(this);
    }

    public final void startLoadingApps() {
        ItemListView itemListView = this.view;
        if (itemListView == null) {
            return;
        }
        AppListLoadTask currentTask = this.loadAppsTask;
        // A reload first detaches and cancels the previous task, so only the newest task can
        // report to the view.
        if (currentTask != null) {
            currentTask.mListener = null;
            currentTask.cancel(true);
        }
        Context context = itemListView.getContext();
        AppListLoadTask newTask = new AppListLoadTask();
        // The task keeps the application context rather than the view's context, together with the
        // AppLockManager for it.
        newTask.mAppLockManager = AppLockManager.getInstance(newTask.mContext = context.getApplicationContext());
        this.loadAppsTask = newTask;
        newTask.mListener = this.deleteCallback;
        androidx.browser.customtabs.b_2.q(newTask, new Void[0]);
    }

    @Override
    public final void setListener(AppLockEntry appLockEntry) {
        ItemListView itemListView = this.view;
        if (itemListView == null) {
            return;
        }
        Context context = itemListView.getContext();
        // Entry type 1 turns the lock on and starts the monitor service, and type 2 opens
        // SecurityQuestionActivity. A null entry or any other type changes nothing, and the view's
        // listener is cleared in every case.
        if (appLockEntry != null) {
            int i = appLockEntry.type;
            if (i == 1) {
                AppLockManager.getInstance(context).setLockEnabled(true);
                AppLockManager.getInstance(context).startMonitorService();
            } else if (i == 2) {
                context.startActivity(new Intent(context, SecurityQuestionActivity.class));
            }
        }
        itemListView.setListener(null);
    }

    @Override
    public final void refreshList() {
        ItemListView itemListView = this.view;
        if (itemListView == null) {
            return;
        }
        AppLockAppListLoadTask task = new AppLockAppListLoadTask(itemListView.getContext());
        this.breakInTask = task;
        task.callback = this.breakInCallback;
        androidx.browser.customtabs.b_2.q(task, new Void[0]);
    }

    @Override
    public final void showSelected(HashSet hashSet) {
        ItemListView itemListView = this.view;
        if (itemListView == null) {
            return;
        }
        this.deleteTask = new AddAppLockTask(itemListView.getContext(), hashSet);
        androidx.browser.customtabs.b_2.q(this.deleteTask, new Void[0]);
    }

    /**
     * EventBus delivers this only while the presenter is registered, from onViewStart until
     * onViewStop. The loading indicator follows the flag, and a true flag also clears the view's
     * listener.
     */
    @Subscribe
    public void onLockEnabledChangedEvent(FlagState flagState) {
        ItemListView itemListView = this.view;
        if (itemListView == null) {
            return;
        }
        boolean z = flagState.enabled;
        itemListView.setLoadingVisible(z);
        if (z) {
            itemListView.setListener(null);
        }
    }

    /**
     * Any PackageConstants event reloads the list, and that reload also cancels a load still in
     * flight.
     */
    @Subscribe
    public void onRemoveApplockEvent(PackageConstants packageConstants) {
        if (this.view == null) {
            return;
        }
        startLoadingApps();
    }

    @Override
    public final void cancelTasks() {
        AppListLoadTask lockedAppsTask = this.loadAppsTask;
        if (lockedAppsTask != null) {
            lockedAppsTask.mListener = null;
            lockedAppsTask.cancel(true);
            this.loadAppsTask = null;
        }
        AppLockAppListLoadTask appsTask = this.breakInTask;
        if (appsTask != null) {
            appsTask.cancel(true);
            this.breakInTask.callback = null;
            this.breakInTask = null;
        }
        AddAppLockTask lockTask = this.deleteTask;
        if (lockTask != null) {
            lockTask.cancel(true);
            this.deleteTask.callback = null;
            this.deleteTask = null;
        }
    }

    @Override
    public final void onViewStart() {
        ItemListView itemListView = this.view;
        if (itemListView == null) {
            return;
        }
        Context context = itemListView.getContext();
        // A missing preferences object or a missing key counts as lock disabled.
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
        boolean z = false;
        if (sharedPreferences != null) {
            z = sharedPreferences.getBoolean("lock_enabled", false);
        }
        itemListView.setLoadingVisible(z);
        startLoadingApps();
        // EventBus throws if the same subscriber registers twice, so a repeated start checks
        // isRegistered first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
