/*
 * Runs the main screen's start-up work when a view attaches, and a game scan whenever the view
 * asks for a refresh. attachView works in a fixed sequence. It takes the application context from
 * the LoadingView, then may start an app-name scan and a recovery task on its own thread, then up
 * to five maintenance JobIntentServices, and last a licence refresh. Each timed step compares a
 * stored time or the install time with now. It runs when its interval has passed or the elapsed
 * time is negative. refresh keeps its InitGamesTask in scanTask, and detachView unhooks and
 * cancels the task held there.
 */
package phone.master.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.browser.customtabs.b_2;
import androidx.core.app.JobIntentService;

import mireria.AppNameScanTask;

import app.billing.PurchaseDataStorage;

import app.ui.callback.LoadingView;
import app.ui.callback.RefreshableView;

import app.analytics.AppContext;
import logging.Logger;
import app.analytics.PreferenceStore;

import flashlight.FlashlightStateEvent;

import app.selmemex.GameAppManager;

import app.selmemex.task.InitGamesTask;

import io.bidmachine.ads.networks.gam_dynamic.s_2;

import java.util.concurrent.TimeUnit;

import app.billing.LicenseManager;

import callback.LicenseCallback;

import model.AccountType;
import model.LicenseParam;

import mvp.BasePresenter;

import mvp.BaseView;

import ora.lib.applock.service.CleanLockedAppDBJobIntentService;
import ora.lib.mireria.service.CleanPackageToNameDBJobIntentService;
import ora.lib.telsara.service.SyncNCConfigJobIntentService;
import ora.lib.alvavel.service.CleanPhotoRecycleBinJobIntentService;
import ora.lib.whatsappcleaner.ui.service.CleanFileRecycleBinJobIntentService;

import org.greenrobot.eventbus.ThreadMode;

import recovery.RecoveryManager;
import recovery.RecoveryTask;

import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfig;

import util.IoUtils;

public class MainPresenter extends BasePresenter implements RefreshableView {
    public static final Logger LOG = Logger.forClass(MainPresenter.class);
    /**
     * Latest games task started by refresh, held so detachView can unhook and cancel it; null
     * before the first refresh and after detach.
     */
    public InitGamesTask scanTask;
    /**
     * Built once per presenter with a reference to it, and set as the listener of every games task
     * that refresh starts.
     */
    public final s_2 scanCallback = new s_2(this, 24);

    @Override
    public final void attachView(BaseView baseView) {
        // Everything below is given the application context, so the tasks, threads and job
        // services started here are not handed the screen's own context.
        Context applicationContext = ((LoadingView) baseView).getContext().getApplicationContext();

        final SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("main", 0);
        long j = -1;
        // A missing preferences file or key yields -1, which the check below treats as due.
        long j2 = sharedPreferences == null ? -1L : sharedPreferences.getLong("last_scan_app_name_time", -1L);
        long currentTimeMillis = System.currentTimeMillis() - j2;
        // Due when never recorded (zero or less), when the clock is behind the stored time
        // (negative elapsed), or after more than 24 hours. For example, a time stored 30 hours ago
        // gives 108,000,000 ms, above 86,400,000, so a new scan starts. This method does not store
        // the time itself.
        if (j2 <= 0 || currentTimeMillis < 0 || currentTimeMillis > 24 * 3600 * 1000) {
            AppNameScanTask apNameScanTask = new AppNameScanTask(applicationContext);
            apNameScanTask.listener = new main.AppNameScanCallback(applicationContext);
            b_2.q(apNameScanTask, new Void[0]);
        }

        RecoveryManager recoveryManager = RecoveryManager.getInstance();
        long currentTimeMillis2 = System.currentTimeMillis();

        ConfigObject config = IoUtils.getRemoteConfig();
        // Grace period after install, read from the remote config key DelayTimeSinceFreshInstall
        // with one day as the default. One day is also used outright when no config object is
        // available.
        long j3 = config == null ? TimeUnit.DAYS.toMillis(1) : config.getLongOrDefault(TimeUnit.DAYS.toMillis(1), "DelayTimeSinceFreshInstall");
        long j4 = recoveryManager.installTime;
        long j5 = currentTimeMillis2 - j4;

        // Recovery is skipped only when the install time lies in the past and less than the grace
        // period ago. With the one-day default, an install 2 hours ago skips it, while an install
        // time later than now runs it.
        if (currentTimeMillis2 > j4 && j5 < j3) {
            RecoveryManager.LOG.debug("Within skipTimeSinceInstall, no need to do DR");
        } else {
            // Recovery runs on a fresh thread, so attachView does not wait for it to finish.
            new Thread(new RecoveryTask(recoveryManager, applicationContext, currentTimeMillis2)).start();
        }

        // Each maintenance job runs again once its interval has passed or the stored time is invalid.
        long currentTimeMillis3 = System.currentTimeMillis();
        SharedPreferences sharedPreferences2 = applicationContext.getSharedPreferences("main", 0);
        long j6 = sharedPreferences2 == null ? -1L : sharedPreferences2.getLong("last_clean_package_to_name_db_time", -1L);
        long j7 = currentTimeMillis3 - j6;
        // Four days is 345,600,000 ms. A time stored 5 days ago gives 432,000,000 and re-enqueues,
        // and a clock set back below the stored time (negative difference) counts as due too.
        if (j6 < 0 || j7 > 4 * 24 * 3600 * 1000L || j7 < 0) {
            // Each of the five services is enqueued under its own job id; no two of the ids below
            // are the same.
            JobIntentService.enqueueWork(applicationContext, CleanPackageToNameDBJobIntentService.class, 180904,
                    new Intent(applicationContext, CleanPackageToNameDBJobIntentService.class));
            SharedPreferences sharedPreferences3 = applicationContext.getSharedPreferences("main", 0);
            // The time is written right after enqueueing, not when the job finishes, so the next
            // attach within the interval skips the job whatever its outcome.
            SharedPreferences.Editor edit = sharedPreferences3 == null ? null : sharedPreferences3.edit();
            if (edit != null) {
                edit.putLong("last_clean_package_to_name_db_time", currentTimeMillis3);
                edit.apply();
            }
        }

        // Locked-app cleanup keeps its time in the app_lock file and is due after 5 days.
        SharedPreferences sharedPreferences4 = applicationContext.getSharedPreferences("app_lock", 0);
        long j8 = sharedPreferences4 == null ? -1L : sharedPreferences4.getLong("last_clean_locked_app_db_time", -1L);
        long j9 = currentTimeMillis3 - j8;
        if (j8 < 0 || j9 > 5 * 24 * 3600 * 1000L || j9 < 0) {
            JobIntentService.enqueueWork(applicationContext, CleanLockedAppDBJobIntentService.class, 180905,
                    new Intent(applicationContext, CleanLockedAppDBJobIntentService.class));
            SharedPreferences sharedPreferences5 = applicationContext.getSharedPreferences("app_lock", 0);
            SharedPreferences.Editor edit2 = sharedPreferences5 == null ? null : sharedPreferences5.edit();
            if (edit2 != null) {
                edit2.putLong("last_clean_locked_app_db_time", currentTimeMillis3);
                edit2.apply();
            }
        }

        // Notification-clean config sync keeps its time in notification_clean and is due after 6
        // days.
        SharedPreferences sharedPreferences6 = applicationContext.getSharedPreferences("notification_clean", 0);
        long j25 = sharedPreferences6 == null ? -1L : sharedPreferences6.getLong("last_sync_nc_config_time", -1L);
        long j26 = currentTimeMillis3 - j25;
        if (j25 < 0 || j26 > 6 * 24 * 3600 * 1000L || j26 < 0) {
            JobIntentService.enqueueWork(applicationContext, SyncNCConfigJobIntentService.class, 180906,
                    new Intent(applicationContext, SyncNCConfigJobIntentService.class));
            SharedPreferences sharedPreferences7 = applicationContext.getSharedPreferences("notification_clean", 0);
            SharedPreferences.Editor edit3 = sharedPreferences7 == null ? null : sharedPreferences7.edit();
            if (edit3 != null) {
                edit3.putLong("last_sync_nc_config_time", currentTimeMillis3);
                edit3.apply();
            }
        }

        // Photo recycle bin cleanup is due after one day, with its time in the similar_photo file.
        SharedPreferences sharedPreferences8 = applicationContext.getSharedPreferences("similar_photo", 0);
        long j27 = sharedPreferences8 == null ? -1L : sharedPreferences8.getLong("last_clean_recycled_photo_bin_time", -1L);
        long j28 = currentTimeMillis3 - j27;
        if (j27 < 0 || j28 > 24 * 3600 * 1000L || j28 < 0) {
            JobIntentService.enqueueWork(applicationContext, CleanPhotoRecycleBinJobIntentService.class, 180907,
                    new Intent(applicationContext, CleanPhotoRecycleBinJobIntentService.class));
            SharedPreferences sharedPreferences9 = applicationContext.getSharedPreferences("similar_photo", 0);
            SharedPreferences.Editor edit4 = sharedPreferences9 == null ? null : sharedPreferences9.edit();
            if (edit4 != null) {
                edit4.putLong("last_clean_recycled_photo_bin_time", currentTimeMillis3);
                edit4.apply();
            }
        }

        SharedPreferences sharedPreferences10 = applicationContext.getSharedPreferences("whatsapp_cleaner", 0);
        // Reuses j, still -1 from its declaration, so a missing file reads as never run.
        if (sharedPreferences10 != null) {
            j = sharedPreferences10.getLong("last_clean_recycled_files_time", -1L);
        }
        long j29 = currentTimeMillis3 - j;
        // File recycle bin cleanup, due after one day like the photo bin.
        if (j < 0 || j29 > 24 * 3600 * 1000L || j29 < 0) {
            JobIntentService.enqueueWork(applicationContext, CleanFileRecycleBinJobIntentService.class, 191111,
                    new Intent(applicationContext, CleanFileRecycleBinJobIntentService.class));
            SharedPreferences sharedPreferences11 = applicationContext.getSharedPreferences("whatsapp_cleaner", 0);
            SharedPreferences.Editor edit5 = sharedPreferences11 == null ? null : sharedPreferences11.edit();
            if (edit5 != null) {
                edit5.putLong("last_clean_recycled_files_time", currentTimeMillis3);
                edit5.apply();
            }
        }

        LicenseManager licenseManager = LicenseManager.getInstance();
        // This is the nested LicenseCallback below, not the imported interface, because a member
        // class shadows a single-type import. It only logs the outcome.
        LicenseCallback sGOnlineBuyLicenseCallback = new LicenseCallback(this);
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // Extra package names from remote config, with null as the default; passed on as is.
        String[] otherPackageNames = remoteConfig.getStringArray(remoteConfig.createKey(null, new String[]{"com_LicenseOtherPackageNames"}), null);
        LicenseParam licenseParam = new LicenseParam();
        AccountType accountType = AccountType.ANONYMOUS;
        licenseParam.accountName = "default";
        licenseParam.accountType = accountType;
        PreferenceStore preferences = PurchaseDataStorage.PREFERENCES;
        // Read under the key exactly as written, trailing space included; false when never stored.
        boolean booleanValue = preferences.getBoolean(licenseManager.application, "always_check_license_when_enter_main_ui ", false);
        licenseParam.alwaysCheckLicense = booleanValue;
        licenseParam.autoCheck = true;
        licenseParam.forceRefresh = false;
        String packageName = licenseManager.application.getPackageName();
        licenseParam.packageName = packageName;
        licenseParam.otherPackageNames = otherPackageNames;
        licenseParam.accountType = accountType;
        licenseParam.accountName = "default";
        // Falls back to the package name from AppContext when the application reports none.
        if (packageName == null) {
            licenseParam.packageName = AppContext.context.getPackageName();
        }
        // Last step of attachView; the outcome comes back through the callback, not as a return
        // value.
        licenseManager.licenseRefresher.refreshLicense(licenseParam, sGOnlineBuyLicenseCallback);
    }

    @Override
    public final void refresh() {
        LoadingView view = (LoadingView) this.view;
        // Returns without scanning when no view is set or it has no context.
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        InitGamesTask initGamesTask = new InitGamesTask();
        initGamesTask.manager = GameAppManager.getInstance(context);
        // Stored before the task is handed off so detachView can reach it.
        this.scanTask = initGamesTask;
        initGamesTask.listener = this.scanCallback;
        b_2.q(initGamesTask, new Void[0]);
    }

    /**
     * Told the outcome of the licence check that attaching the main screen starts. It only logs it:
     * LicenseManager keeps the licence state itself.
     */
    public static final class LicenseCallback implements callback.LicenseCallback {
        public final MainPresenter presenter;

        public LicenseCallback(MainPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onRefreshLicenseFailed(int error, String errorMessage, String errorDetail) {
            LOG.debug("License check failed, error: " + error + ", " + errorMessage);
        }

        @Override
        public void onRefreshLicenseSuccess(String sku, model.LicenseChangeType licenseChangeType, String payloadValue) {
            LOG.debug("License checked, sku: " + sku + ", change: " + licenseChangeType);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlashlightStateUpdate(FlashlightStateEvent flashlightStateEvent) {
    }

    @Override
    public final void detachView() {
        InitGamesTask initGameTask = this.scanTask;
        if (initGameTask != null) {
            // The listener is cleared before cancelling so the task no longer points at
            // scanCallback and this presenter. The reference is then dropped, so a second detach
            // does nothing.
            initGameTask.listener = null;
            initGameTask.cancel(true);
            this.scanTask = null;
        }
    }
}
