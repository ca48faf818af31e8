/*
 * Serves as a dozen unrelated listener types through one small object, and the constructor does no
 * more than store the target and the kind. Methods used by a single kind cast b straight to that
 * kind's type and never read a. onClick and onItemClick, which several kinds share, switch on a.
 * Nothing checks that kind and target belong together, so a wrong pairing shows up only as a
 * ClassCastException when the callback fires. Several branches end by starting an activity or
 * showing a dialog fragment from the target.
 */
package io.bidmachine.ads.networks.gam_dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.license.LicenseUtils;
import app.support.InstallTimeStore;
import app.selmemex.task.InitGamesTask;
import app.ui.list.UpgradeOptionAdapter;

import base.activity.BaseInterstitialActivity;

import browsersettings.BrowserSettingsHelper;

import com.bumptech.glide.Glide;
import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.thinklist.a_2;

import java.util.ArrayList;

import listitem.DebugItem;

import ora.lib.ads.AdsDebugActivity;
import ora.lib.alvavel.ui.activity.AlvaVelDeveloperActivity;
import ora.lib.antivirus.ui.activity.AntivirusDeveloperActivity;
import ora.lib.applock.ui.activity.AppLockDeveloperActivity;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.appmanager.ui.presenter.AppManagerPresenter;
import ora.lib.battery.ui.activity.BatteryDeveloperActivity;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.common.ui.activity.UsbFlashDiskAdActivity;
import ora.lib.main.ui.activity.developer.DeveloperActivity;
import ora.lib.main.ui.activity.developer.DynamicHomeFeaturesDeveloperActivity;
import ora.lib.main.ui.activity.developer.LicenseDeveloperActivity;
import ora.lib.main.ui.activity.developer.MiscInfoDebugActivity;
import ora.lib.main.ui.activity.developer.NotificationReminderDeveloperActivity;
import ora.lib.main.ui.activity.developer.PermissionsDeveloperActivity;
import ora.lib.main.ui.activity.developer.PushDeveloperActivity;
import ora.lib.mireria.ui.activity.MireRiaDeveloperActivity;
import ora.lib.news.ui.activity.NewsActivity;
import ora.lib.news.ui.activity.NewsDeveloperActivity;
import ora.lib.screencheck.ui.activity.ScreenCheckActivity;
import ora.lib.screencheck.ui.view.PaletteView;
import ora.lib.securebrowser.ui.activity.WebBrowserDeveloperActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserSettingsActivity;
import ora.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.view.CleanFeaturesGridView;
import photo.compress.ui.ScrollerAdapter;

/**
 * The app's own callbacks of many screens in one class: a picks the branch and b holds the object
 * each branch casts to. Several kinds only mark an object as a listener, and its owner reads b
 * back (ScrollerAdapter 16, CleanFeaturesGridView 23, UsageTimeLoader 9, UpgradeOptionAdapter
 * 11, InitGamesTask 24).
 */
public final class s_2 implements View.OnClickListener, DebugItem.ItemClickListener, a_2.c,
        SwipeRefreshLayout.OnRefreshListener, PaletteView.ColorSelectListener,
        AdsManager.NativeAdLoadedListener, BaseInterstitialActivity.Callback,
        io.reactivex.functions.Predicate<Object>, ScrollerAdapter.ScrollerListener,
        CleanFeaturesGridView.FeatureListener, AppManagerPresenter.UsageTimeLoader.Callback,
        UpgradeOptionAdapter.UpgradeCallback, InitGamesTask.InitGamesListener {

    /**
     * Set once; only onClick and onItemClick read it.
     */
    public final int a;
    /**
     * Held strongly, so the target stays reachable for as long as this listener is.
     */
    public final Object b;

    /**
     * The argument order, target then kind, is the reverse of the field order.
     */
    public s_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    /** Kind 7: the count of apps taken out of disguise lock, mapped to the locked apps left. */
    public final Object apply(Object o) {
        // The cast throws unless b is the disguise lock presenter.
        DisguiseLockPresenter presenter = (DisguiseLockPresenter) this.b;
        // Unboxing throws NullPointerException on a null count. A count of 3 reads the current
        // locked list from appLockManager; 0 or less gives an empty list without touching the
        // manager.
        if ((Integer) o > 0) {
            return presenter.appLockManager.getLockedAppInfos();
        }
        return new ArrayList<>();
    }

    /** Kind 21: typed address text goes on to the suggestions only while a view is attached. */
    @Override
    public final boolean test(Object text) {
        // The text itself is ignored. Returning false drops the value, so once the view is
        // detached every typed value is dropped.
        return ((WebBrowserEditUrlPresenter) this.b).view != null;
    }

    /** Kind 22: when no interstitial shows, the Wi-Fi scan result page follows at once. */
    @Override
    public final void onAction() {
        ((WifiSecurityMainActivity) this.b).showScanResultPage();
    }

    /** Kind 14: pull to refresh reloads the news page. */
    @Override
    public final void onRefresh() {
        ((NewsActivity) this.b).webView.reload();
    }

    /** Kind 17: the picked colour fills the screen under test. */
    @Override
    public final void onColorSelected(int color) {
        ((ScreenCheckActivity) this.b).backgroundView.setBackgroundColor(color);
    }

    /** Kind 10: the loaded native ad takes the place of its placeholder. */
    @Override
    public final void onNativeAdLoaded() {
        final SelmeMexMainActivity activity = (SelmeMexMainActivity) this.b;
        // A finishing screen or a cleared adHandle leaves the ad nowhere to go, so nothing is
        // attached.
        if (activity.isFinishing() || activity.adHandle == null) {
            return;
        }
        // Looked up on every load, so the container must be in the activity's current layout.
        final ViewGroup adContainer = activity.findViewById(R.id.mwll_ad_container);
        // The placeholder is hidden before the ad is attached, not after it renders.
        activity.nativeAdPlaceholder.setVisibility(View.GONE);
        // The scene name is fixed here rather than read from the activity.
        activity.adHandle.attachToView(adContainer, LicenseUtils.getNativeAdLayout(), "N_SelmeMex",
                new AdsManager.NativeAdViewListener() {
                    @Override
                    public void onAdFailedToShow() {
                        // With the placeholder already gone, a failed show hides the whole
                        // container so no empty ad space remains.
                        adContainer.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public final void onClick(View view) {
        final Object target = this.b;
        // Kind 8 switches the app manager's title bar into search mode, and kind 18 opens the
        // recycle bin for a result. Every other kind is treated as the browser tab screen's
        // close-all button.
        switch (a) {
            case 8:
                ((AppManagerActivity) target).titleBar.setTitleMode(
                        com.welvelix.common.ui.view.TitleBar.TitleMode.Search);
                return;
            case 18: {
                // Request 17: a restore in the recycle bin has the screenshots read again.
                Activity activity = (ScreenshotMainActivity) target;
                // startActivityForResult delivers the outcome to the main screenshot activity's
                // onActivityResult under this request code.
                activity.startActivityForResult(new Intent(activity, ScreenshotRecycleBinActivity.class), 17);
                return;
            }
            default: {
                WebBrowserManageTabActivity activity = (WebBrowserManageTabActivity) target;
                // The string is the fragment tag the dialog is added under.
                new WebBrowserManageTabActivity.CloseAllTabsDialog().showDialog(activity, "CloseAllTabsDialogFragment");
                return;
            }
        }
    }

    /** Toggles of the browser settings (kind 20): 1 allows screenshots, 3 desktop mode by default. */
    @Override
    public final void onItemToggled(int id, boolean checked) {
        // Each toggle writes the new checked state straight to BrowserSettingsHelper. Ids other
        // than 1 and 3 do nothing.
        Context context = (WebBrowserSettingsActivity) this.b;
        if (id == 1) {
            BrowserSettingsHelper.setScreenshotAllowed(context, checked);
        } else if (id == 3) {
            BrowserSettingsHelper.setDesktopModeByDefault(context, checked);
        }
    }

    @Override
    public final void onItemClick(int position, int id) {
        final Object target = this.b;
        // Kind 6 is the app lock developer screen and kind 15 the news developer screen; every
        // other kind is handled as the main developer screen.
        switch (a) {
            case 6: {
                // "Reset" drops every stored app lock setting, so the lock is set up again.
                Context context = (AppLockDeveloperActivity) target;
                // Mode 0 is MODE_PRIVATE. apply updates memory at once and writes to disk in the
                // background.
                SharedPreferences preferences = context.getSharedPreferences("app_lock", 0);
                if (preferences != null) {
                    preferences.edit().clear().apply();
                }
                return;
            }
            case 15: {
                NewsDeveloperActivity activity = (NewsDeveloperActivity) target;
                // Only the row with id 1 does anything on this screen.
                if (id == 1) {
                    new NewsDeveloperActivity.OpenUrlDialogFragment().showSafely(activity, "OpenUrlDialogFragment");
                }
                return;
            }
            default:
                onDeveloperItemClick((DeveloperActivity) target, id);
                return;
        }
    }

    /** Kind 12: the rows of the developer screen, by the ids given to its ActionItems. */
    private static void onDeveloperItemClick(DeveloperActivity activity, int id) {
        // Rows that open a screen set screen and break out of the switch. Rows with their own
        // action return early, so startActivity at the end runs only with a screen that has been
        // set.
        Class<? extends Activity> screen = null;
        switch (id) {
            case 1:
                // The tag lets the fragment manager find the dialog again.
                new DeveloperActivity.ChangeInstallTimeDialogFragment().showSafely(activity, "ChangeInstallTimeDialogFragment");
                return;
            case 2: {
                // The picker starts from the stored number, which the dialog reads as "currentNumber".
                Bundle args = new Bundle();
                args.putInt("currentNumber", InstallTimeStore.getUserRandomNumber(activity));
                DeveloperActivity.UserRandomNumberDialogFragment dialog = new DeveloperActivity.UserRandomNumberDialogFragment();
                dialog.setArguments(args);
                dialog.showSafely(activity, "UserRandomNumberDialogFragment");
                return;
            }
            case 3: screen = MiscInfoDebugActivity.class; break;
            case 103: {
                // The application context keeps the background thread from holding the activity.
                final Context context = activity.getApplicationContext();
                // Glide requires clearMemory on the main thread and clearDiskCache off it, so the
                // disk clear gets a thread of its own.
                Glide.get(context).clearMemory();
                new Thread(() -> Glide.get(context).clearDiskCache()).start();
                return;
            }
            case 105:
                // "Make a Crash" and "Kill Self" share this id; both end the process.
                Process.killProcess(Process.myPid());
                return;
            case 107: screen = PermissionsDeveloperActivity.class; break;
            case 108: screen = PushDeveloperActivity.class; break;
            case 109: screen = AdsDebugActivity.class; break;
            case 206: {
                SharedPreferences preferences = activity.getSharedPreferences("main", 0);
                if (preferences != null) {
                    // Sets the stored saved-space total to zero. refreshItems then redraws the
                    // rows so the new value shows.
                    preferences.edit().putLong("saved_space_sum", 0L).apply();
                }
                activity.refreshItems();
                return;
            }
            case 209: screen = DynamicHomeFeaturesDeveloperActivity.class; break;
            case 210: screen = UsbFlashDiskAdActivity.class; break;
            case 301: screen = AppLockDeveloperActivity.class; break;
            case 303: screen = AlvaVelDeveloperActivity.class; break;
            case 306: screen = MireRiaDeveloperActivity.class; break;
            case 310: screen = LicenseDeveloperActivity.class; break;
            case 311: screen = AntivirusDeveloperActivity.class; break;
            case 312: screen = WhatsAppCleanerDeveloperActivity.class; break;
            case 313: screen = BatteryDeveloperActivity.class; break;
            case 314: screen = NotificationReminderDeveloperActivity.class; break;
            case 315: screen = WebBrowserDeveloperActivity.class; break;
            case 316: screen = NewsDeveloperActivity.class; break;
            // Unknown ids return here, so screen is never null when it reaches startActivity.
            default:
                return;
        }
        // An explicit intent started from the activity, so the new screen opens in its task.
        activity.startActivity(new Intent(activity, screen));
    }
}
