/*
 * Runs one of several delayed or posted steps of the app's screens and services, chosen by the
 * number a, on the object b. Each branch casts b to the one type it expects, so the code that
 * posts this runnable has to pair each kind with a matching target, or the cast fails when the
 * step runs. Most branches only change the UI, so they expect the main thread. Case 20 deletes
 * rows from the database first and then posts its view update to the presenter's main handler.
 */
package io.bidmachine.media3.exoplayer.source.preload;

import android.content.Intent;
import android.os.Bundle;

import app.interstitial.PhotoPagerAdapter;
import app.interstitial.PhotoViewFragment;
import app.packages.AppEntry;
import app.ui.click.AppOpenAdWaitTimer;

import java.util.ArrayList;

import contract.MainView;

import database.DatabaseHelper;

import junkcontract.PrepareScanJunkView;

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import ora.lib.applock.service.AppLockMonitorService;
import ora.lib.elvifen.ui.activity.ElviFenMainActivity;
import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.mireria.ui.presenter.PrepareScanJunkPresenter;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;
import ora.lib.telsara.ui.presenter.TelsaRaMainPresenter;
import ora.lib.widget.activity.WidgetFunctionActivity;

/**
 * The app's own posted and delayed steps in one Runnable: a picks the step and b holds the object
 * it casts to. Steps not listed here do nothing.
 */
public final class d_2 implements Runnable {
    /**
     * Picks the branch in run; unknown values fall to the empty default.
     */
    public final int a;
    /**
     * The screen, service, presenter or timer the chosen step acts on.
     */
    public final Object b;

    /**
     * The target comes first and the kind second, which is the reverse of the field order.
     */
    public d_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        // Read once, so every branch casts the same reference.
        final Object target = this.b;
        switch (a) {
            case 5: {
                // The antivirus result has shown its summary for a moment: the list of risks
                // follows, with the settings button; a scan that found no risk ends on its
                // finished page.
                AntivirusMainActivity activity = (AntivirusMainActivity) target;
                // Section 0 of the threat adapter holds the risks found. When it is empty, the
                // flipper is never advanced and the settings button stays hidden.
                if (activity.threatAdapter.sections.get(0).getItemCount() == 0) {
                    // The false argument goes to showScanFinished unchanged.
                    activity.showScanFinished(false);
                    return;
                }
                // The flipper moves one child forward, from the summary to the risk list.
                activity.scanFlipper.showNext();
                // The flag alone changes nothing on screen; the title bar refresh that follows is
                // what draws the button.
                activity.settingsItem.visible = true;
                activity.titleBar.refresh();
                return;
            }
            case 6: {
                // No ad before the virus scan: the engine-ready screen follows at once, as it does
                // when the ad fails to show.
                PrepareScanVirusActivity activity = (PrepareScanVirusActivity) target;
                activity.startActivity(new Intent(activity, AntivirusEngineReadyActivity.class));
                // Finishing removes the prepare screen from the back stack, so Back from the
                // engine-ready screen does not return to it.
                activity.finish();
                return;
            }
            case 7: {
                // The locked app list, and which of them are disguised, is read again and handed
                // to the lock monitor.
                AppLockMonitorService service = (AppLockMonitorService) target;
                // Every locked package goes to packages; the prioritized ones also go to
                // disguised.
                ArrayList<String> packages = new ArrayList<>();
                ArrayList<String> disguised = new ArrayList<>();
                for (AppEntry app : service.appLockManager.getLockedAppInfos()) {
                    packages.add(app.packageName);
                    if (app.prioritized) {
                        disguised.add(app.packageName);
                    }
                }
                // The disguise set is cleared and then refilled, so an app that is no longer
                // prioritized or no longer locked drops out instead of lingering.
                service.monitorState.exemptions.disguiseAllowedPackages.clear();
                service.monitorState.exemptions.disguiseAllowedPackages.addAll(disguised);
                // The exemptions are replaced before the new locked list is handed over.
                service.monitorState.setLockedApps(packages);
                return;
            }
            case 9:
                // The scan animation has had its minimum time: the results show.
                ((ElviFenMainActivity) target).setScanState(2);
                return;
            case 11: {
                // Once the pager is laid out it gets its pages and opens at the photo asked for.
                PhotoViewFragment fragment = (PhotoViewFragment) target;
                // The fragment's view or its photo provider may not exist when this step runs;
                // then no adapter is set and the pager stays empty.
                if (fragment.photoPager == null || fragment.provider == null) {
                    return;
                }
                fragment.photoPager.setAdapter(new PhotoPagerAdapter(fragment));
                Bundle args = fragment.getArguments();
                // With no arguments, or no index saved under that key, the pager opens at page 0.
                int index = args == null ? 0 : args.getInt("photo_view://current_photo_index", 0);
                // False means the pager jumps straight to the page instead of scrolling to it.
                fragment.photoPager.setCurrentItem(index, false);
                return;
            }
            case 13: {
                // The preparing scan was cut short; what it found so far goes on to the screen.
                PrepareScanJunkPresenter presenter = (PrepareScanJunkPresenter) target;
                PrepareScanJunkView view = presenter.view;
                // Both are needed: a detached view or a scan that never started means nothing is
                // reported.
                if (view != null && presenter.scanTask != null) {
                    view.onScanPrepared(presenter.scanTask);
                }
                return;
            }
            case 14:
                // No app open ad came in time: the app goes on to its next screen.
                LandingActivity.onAppOpenAdFinished(((AppOpenAdWaitTimer) target).activity);
                return;
            case 19:
                // The check mark has been shown for a moment: the notification clean result page
                // follows, as the junk clean one does after its check mark.
                ((TelsaRaMainActivity) target).onAdFinishedAndTaskResult();
                return;
            case 20: {
                // Clean all: every junk notification caught so far is removed, then the clean
                // result shows.
                TelsaRaMainPresenter presenter = (TelsaRaMainPresenter) target;
                ((DatabaseHelper) presenter.cache.notificationDao.helper).getWritableDatabase().delete("notification_manage", null, null);
                // The view is read inside the posted task because it may have been detached by the
                // time the task runs.
                presenter.mainHandler.post(() -> {
                    MainView view = (MainView) presenter.view;
                    if (view != null) {
                        view.showCleanResult();
                    }
                });
                return;
            }
            // Refreshes the widgets once the delay has passed, unless the activity is already
            // closing.
            case 28: {
                WidgetFunctionActivity activity = (WidgetFunctionActivity) target;
                // A delayed step can fire after finish() has been called; the refresh is then
                // skipped.
                if (!activity.isFinishing()) {
                    activity.refreshWidgets();
                }
                return;
            }
            default:
        }
    }
}
