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

import tasks.LoadAppsTask;
import tasks.LoadLockedAppsTask;
import tasks.LockAppsTask;

/**
 * Presenter for the locked-app list. It subscribes to lock events while the view is started and
 * reloads the list when a lock is removed.
 */
public class AppLockAppListPresenter extends BasePresenter<ItemListView> implements SelectableListView {
    public LockAppsTask deleteTask;
    public LoadAppsTask breakInTask;
    public LoadLockedAppsTask loadAppsTask;

    public final k_2 deleteCallback = new k_2(this, 10);

    public final LoadAppsTask.Listener breakInCallback = new LoadAppsTask.Listener() {
    };

    @Override
    public final void onViewStop() {
        // Unregisters from the event bus that onViewStart registers with.
        i30.c.b().l(this);
    }

    public final void startLoadingApps() {
        ItemListView itemListView = this.view;
        if (itemListView == null) {
            return;
        }
        // A load already in progress is detached and cancelled, so only the newest load can
        // report.
        LoadLockedAppsTask currentTask = this.loadAppsTask;
        if (currentTask != null) {
            currentTask.listener = null;
            currentTask.cancel(true);
        }
        Context context = itemListView.getContext();
        LoadLockedAppsTask newTask = new LoadLockedAppsTask();
        // The application context is used so the task does not hold on to the activity.
        newTask.appLockManager = AppLockManager.getInstance(newTask.context = context.getApplicationContext());
        this.loadAppsTask = newTask;
        // The load task reports through deleteCallback.
        newTask.listener = this.deleteCallback;
        androidx.browser.customtabs.b_2.q(newTask, new Void[0]);
    }

    @Override
    public final void onEntryClick(AppLockEntry appLockEntry) {
        ItemListView itemListView = this.view;
        if (itemListView == null) {
            return;
        }
        Context context = itemListView.getContext();
        if (appLockEntry != null) {
            // Type 1 turns the lock on and starts the monitor service. Type 2 opens the security
            // question screen. Any other type, or a null entry, only clears the listener.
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
        LoadAppsTask task = new LoadAppsTask(itemListView.getContext());
        this.breakInTask = task;
        task.listener = this.breakInCallback;
        androidx.browser.customtabs.b_2.q(task, new Void[0]);
    }

    @Override
    public final void showSelected(HashSet hashSet) {
        ItemListView itemListView = this.view;
        if (itemListView == null) {
            return;
        }
        this.deleteTask = new LockAppsTask(itemListView.getContext(), hashSet);
        // This task gets no listener, so its result is not delivered here.
        androidx.browser.customtabs.b_2.q(this.deleteTask, new Void[0]);
    }

    @i30.k_2
    public void onLockEnabledChangedEvent(FlagState flagState) {
        ItemListView itemListView = this.view;
        if (itemListView == null) {
            return;
        }
        boolean z = flagState.enabled;
        // The loading indicator follows the lock-enabled flag of the event.
        itemListView.setLoadingVisible(z);
        if (z) {
            itemListView.setListener(null);
        }
    }

    @i30.k_2
    public void onRemoveApplockEvent(PackageConstants packageConstants) {
        if (this.view == null) {
            return;
        }
        // Removing a locked app triggers a full reload of the list.
        startLoadingApps();
    }

    @Override
    public final void cancelTasks() {
        LoadLockedAppsTask lockedAppsTask = this.loadAppsTask;
        if (lockedAppsTask != null) {
            lockedAppsTask.listener = null;
            lockedAppsTask.cancel(true);
            this.loadAppsTask = null;
        }
        LoadAppsTask appsTask = this.breakInTask;
        if (appsTask != null) {
            appsTask.cancel(true);
            this.breakInTask.listener = null;
            this.breakInTask = null;
        }
        LockAppsTask lockTask = this.deleteTask;
        if (lockTask != null) {
            lockTask.cancel(true);
            this.deleteTask.listener = null;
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
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
        boolean z = false;
        if (sharedPreferences != null) {
            z = sharedPreferences.getBoolean("lock_enabled", false);
        }
        // The loading state is taken from the stored "lock_enabled" flag before the first load,
        // which defaults to false.
        itemListView.setLoadingVisible(z);
        startLoadingApps();
        // Checks before registering so a repeated start does not register twice.
        if (!i30.c.b().e(this)) {
            i30.c.b().j(this);
        }
    }
}
