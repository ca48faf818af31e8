/*
 * Sets up process-wide state for the app. Android calls attachBaseContext first: it loads
 * secondary dex files when the VM lacks multidex support, registers a string for each of many
 * classes with Logger2, and creates or reuses the shared ApplicationDelegateManager, keeping it in
 * the delegateManager field. onCreate then reads that field and, in every process, sets up
 * StrictMode for debug builds, billing, Crashlytics, the crash handler, the default EventBus and
 * the logging facade. It then works out the current process name. Only in the process named after
 * the package does it record the install time, run the delegates, and start remote config, battery
 * monitoring and the broadcast receivers.
 */
package phone.master;

import app.compat.ApplicationHolder;
import billing.BillingManager;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.velvotra.core.AdsManager;
import com.velvotra.core.PendingAdsManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity;

import dexloader.MultiDexHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import app.analytics.Logger2;
import app.analytics.LocalizedApplication;
import app.analytics.CrashReporter;
import app.analytics.TaskRunner;

import app.config.AppConfig;

import appdelegate.ApplicationDelegate;


import app.eventbus.index.SubscriberIndex;

import crashhandler.DefaultCrashHandler;

import libevents.LibraryEventIndex;

import applock.ui.listeners.AppLockVerifyActivity;

import logkit.LogFacade;
import logkit.LogSettings;
import logkit.LogWriter;

import logplatform.LogPlatform;

import logprinting.LogPrinter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;

import alvavel.scan.AlvaVelScanner;

import printergroup.PrinterGroup;

import startup.StartupInitializer;

import app.antivirus.threatlist.ThreatScanResultAdapter;

import admob.AdmobAdProvider;

import ora.lib.antivirus.ui.presenter.AntivirusAppsPresenter;
import ora.lib.antivirus.ui.presenter.AntivirusIgnoreListMainPresenter;
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;
import ora.lib.application.ApplicationDelegateManager;
import ora.lib.applock.business.lockingscreen.AppLockingActivity;
import ora.lib.applock.business.lockingscreen.FingerprintActivity;
import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.service.AppLockMonitorService;
import ora.lib.applock.service.CleanLockedAppDBJobIntentService;
import ora.lib.applock.ui.activity.ChooseLockPatternActivity;
import ora.lib.applock.ui.activity.ChooseLockPinActivity;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;
import ora.lib.applock.ui.view.PatternLockViewFixed;
import ora.lib.appmanager.ui.presenter.AppManagerPresenter;
import ora.lib.elvifen.ui.presenter.ElviFenMainPresenter;
import ora.lib.clipboardmanager.ui.presenter.ClipboardManagerPresenter;
import ora.lib.duplicatefiles.ui.presenter.DuplicateFilesMainPresenter;
import ora.lib.emptyfolder.ui.presenter.EmptyFolderMainPresenter;
import ora.lib.selmemex.ui.activity.RemoveGameActivity;
import ora.lib.selmemex.ui.presenter.AddGamePresenter;
import ora.lib.selmemex.ui.presenter.SelmeMexMainPresenter;
import ora.lib.selmemex.ui.presenter.RemoveGamePresenter;
import ora.lib.mireria.service.CleanPackageToNameDBJobIntentService;
import ora.lib.mireria.ui.presenter.MireRiaDeveloperPresenter;
import ora.lib.mireria.ui.presenter.PrepareScanJunkPresenter;
import ora.lib.mireria.ui.presenter.ScanJunkPresenter;
import ora.lib.main.ui.presenter.SettingsPresenter;
import ora.lib.networktraffic.ui.presenter.NetworkTrafficMainPresenter;
import ora.lib.telsara.ui.presenter.TelsaRaMainPresenter;
import ora.lib.telsara.ui.presenter.TelsaRaSettingsPresenter;
import ora.lib.garvevel.ui.activity.GarveVelMainActivity;
import ora.lib.garvevel.ui.presenter.GarveVelMainPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;
import ora.lib.alvavel.service.CleanPhotoRecycleBinJobIntentService;
import ora.lib.alvavel.ui.presenter.PhotoRecycleBinPresenter;
import ora.lib.alvavel.ui.presenter.AlvaVelMainPresenter;
import ora.lib.swipeclean.ui.activity.SwipeCleanMainActivity;
import ora.lib.swipeclean.ui.presenter.SwipeCleanMainPresenter;
import ora.lib.swipeclean.ui.presenter.SwipeCleanOperationPresenter;
import ora.lib.swipeclean.ui.presenter.SwipeCleanRecycleBinPresenter;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity;
import ora.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;
import ora.lib.whatsappcleaner.ui.presenter.WhatsAppCleanerJunkMessagePresenter;
import ora.lib.whatsappcleaner.ui.service.CleanFileRecycleBinJobIntentService;

import phone.master.ui.presenter.MainPresenter;

import junkscan.JunkScanHelper;

import support.FeatureHelper;

import permission.oem.MiuiPermissionUtil;

import app.foreground.FileStats;
import sysinfo.SystemHelper;
import app.foreground.StringUtils;
import app.foreground.SystemUtils;

import util.IoUtils;

/**
 * Extends LocalizedApplication, which asks getLocale for the language to use. All other setup is
 * split between attachBaseContext and onCreate, and onCreate depends on the field set in
 * attachBaseContext.
 */
public class MainApplication extends LocalizedApplication {
    /**
     * The process-wide ApplicationDelegateManager singleton, assigned near the end of the multidex
     * part of attachBaseContext. onCreate reads it without a null check, because Android always
     * calls attachBaseContext before onCreate.
     */
    public ApplicationDelegateManager delegateManager;

    @Override
    public final Locale getLocale(Context context) {
        // Uses the private "main" preferences file of the context that is passed in, not this
        // application's own base context. That matters when this is called while the base context
        // is still being attached.
        SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // A missing preferences object or a missing "language" key both pass null to
        // LocaleHelper.toLocale along with the flag true. That call then decides the locale, so
        // the stored language code is the only user choice that reaches it.
        return localization.LocaleHelper.toLocale(sharedPreferences != null ? sharedPreferences.getString("language", null) : null, true);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // The base context must be attached first, because getApplicationInfo below and every
        // later step need a working context.
        super.attachBaseContext(context);
        HashSet installedApks = MultiDexHelper.installedApks;
        Log.i("MultiDex", "Installing application");
        // On a VM that loads all dex files itself, nothing is patched and execution goes straight
        // on to the registrations and the manager setup.
        if (MultiDexHelper.vmHasMultidexSupport) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                // getApplicationInfo is wrapped on its own so that a RuntimeException here only
                // turns into a logged skip. A failure during the dex install itself is handled by
                // the outer catch instead.
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                // A null ApplicationInfo, whether it came from the catch above or was returned
                // directly, skips the install without failing startup.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                } else {
                    // Passes the installed APK path (sourceDir) and the app's private data
                    // directory (dataDir) to MultiDexHelper, which reads the extra dex files from
                    // the first and may use the second for its own files.
                    MultiDexHelper.installDexes(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                    Log.i("MultiDex", "install done");
                }
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
        // Log tag names per class
        Logger2.register(MainPresenter.class, "2A0E060A0F1513140A01103A15");
        // The config pairs a FALSE flag with the app's own EventBus subscriber index. onCreate
        // later reads that index back through manager.config.eventIndex. The config is only used
        // if no manager instance exists yet.
        AppConfig appConfig = new AppConfig(Boolean.FALSE, new SubscriberIndex());
        // Double-checked locking. The unsynchronized read skips the lock when an instance already
        // exists, and the read is repeated inside the lock so that two threads racing here cannot
        // both construct a manager. Whichever instance ends up in
        // ApplicationDelegateManager.instance is the one stored in the field.
        ApplicationDelegateManager delegateManager2 = ApplicationDelegateManager.instance;
        if (delegateManager2 == null) {
            synchronized (ApplicationDelegateManager.class) {
                delegateManager2 = ApplicationDelegateManager.instance;
                if (delegateManager2 == null) {
                    // Built with this application as its context. onCreate relies on that when it
                    // casts manager.context to Application for the delegates.
                    delegateManager2 = new ApplicationDelegateManager(this, appConfig);
                    ApplicationDelegateManager.instance = delegateManager2;
                }
            }
        }
        this.delegateManager = delegateManager2;
        // The rest of the method is a flat list of register calls, one per class, each pairing the
        // class with a fixed string. The order has no effect on the other steps in this method.
        Logger2.register(CrashReporter.class, "3307060A342404061C070826131F041C");
        Logger2.register(SystemHelper.class, "37060103");
        Logger2.register(StringUtils.class, "341B1D0D31002313060317");
        Logger2.register(FileStats.class, "210603010A131F0B1C");
        Logger2.register(TaskRunner.class, "33071D013E0326080003303E141D142A17013C1202081D");
        Logger2.register(MiuiPermissionUtil.class, "2A061A0D0F02040A061C17360818321B0608");
        Logger2.register(permission.oem.VendorPermissionUtil.class, "3106190B0F02040A061C17360818321B0608");
        Logger2.register(RuntimePermissionGuideActivity.class, "351A0110360A13370A1D093614050E0001232A0E12022E0C1036111F1316");
        Logger2.register(permission.PermissionRequester.class, "351A0110360A13370A1D093614050E00012C3A0B06021D");
        Logger2.register(AdsManager.class, "260B1C");
        Logger2.register(PendingAdsManager.class, "370A0100360911260B1C");
        Logger2.register(ads.mediation.MaxAdProvider.class, "2A0E17253B2A1303060E10360818");
        Logger2.register(AdmobAdProvider.class, "260B020B3D26122A0A0B0D3E131F0801");
        Logger2.register(adsbootstrap.AdsBootstrap.class, "263D2021290218132B0A083A0017130A");
        Logger2.register(WhatsAppCleanerDeveloperActivity.class, "30070E102C2606172C03013E0913152B0A123A0B19170A1D253C131F11061B1D");
        Logger2.register(CleanFileRecycleBinJobIntentService.class, "24030A0531351304160C083A251F092906083A2D19052601103A0902340A1D12360413");
        Logger2.register(FileRecycleBinPresenter.class, "210603010D02151E0C03011D0E18371D0A173A0902021D");
        Logger2.register(WhatsAppCleanerJunkMessagePresenter.class, "30070E102C2606172C03013E091315251A0A342A13141C0E033A3704021C0A0A2B0204");
        Logger2.register(junkcleaner.WhatsAppCleanerHelper.class, "30070E102C2606172C03013E0913152C000A2B15190B030A16");
        Logger2.register(whatsapp.RecycleBinFileStore.class, "210603010D02151E0C03011D0E18240001102D081A0B0A1D");
        Logger2.register(recyclequeue.RecycleBinQueue.class, "24030A0531211F0B0A2E17260915330E1C0F");
        Logger2.register(app.recyclebin.RecycleBinDao.class, "210603010D02151E0C03011D0E18230E00");
        Logger2.register(CleanPhotoRecycleBinJobIntentService.class, "24030A0531371E081B00363A040F04030A2636093C080D260A2B0218133C0A16290E1502");
        Logger2.register(AlvaVelMainPresenter.class, "3406020D33060437070010302A170E013F163A1413091B0A16");
        Logger2.register(PhotoRecycleBinPresenter.class, "3707001030351304160C083A251F093F1D012C0218130A1D");
        Logger2.register(AlvaVelScanner.class, "3406020D330604370700103014300E010B012D");
        Logger2.register(alvavel.scan.RecycleBinPhotoDeleter.class, "3707001030351304160C083A251F092C000A2B15190B030A16");
        Logger2.register(ThreatScanResultAdapter.class, "33071D013E1305350A1C1133133F130A02253B0606130A1D");
        Logger2.register(AntivirusIgnoreListMainPresenter.class, "26011B0D290E04121C2603310804022306172B2A170E013F163A1413091B0A16");
        Logger2.register(AntivirusAppsPresenter.class, "26011B0D290E04121C3C0D31001A022E1F140F1513140A01103A15");
        Logger2.register(AntivirusMainPresenter.class, "26011B0D290E04121C2205360926150A1C0131131315");
        Logger2.register(ignorelist.IgnoreListDao.class, "33071D013E1325040E010A3A15");
        Logger2.register(antivirus2.IgnoreListManager.class, "26011B0D290E04121C2C0B311304080303012D");
        Logger2.register(model.IgnoreListItem.class, "26011B0D290E04121C3F053C0C17000A2A123A09022B061C103A091315");
        Logger2.register(antivirus.AppScanTask.class, "26011B0D290E04121C3C073E0937171F2E17260915330E1C0F");
        Logger2.register(permissions.PermissionManager.class, "370A1D093614050E0001293E0917000A1D27300902150003083A15");
        Logger2.register(app.ads.AdConfigLoader.class, "260B1C363A0A19130A2C0B31011F00270A082F0204");
        Logger2.register(app.devicestatus.ActivityManagerHolder.class, "350E0227300902150003083A15");
        Logger2.register(app.support.XorBase64Decoder.class, "290E1B0D29023A0E0D270133171315");
        Logger2.register(app.utils.BatteryInfo.class, "250E1B103A150F321B06082C");
        Logger2.register(app.utils.AppUtils.class, "261F1F312B0E1A14");
        Logger2.register(app.utils.ImageUtils.class, "25061B093E17220800030F3613");
        Logger2.register(taskresult.TaskResultFragment.class, "330E1C0F0D020512031B222D06110A0A0110");
        Logger2.register(app.taskresult.RecommendedFeatureHelper.class, "330E1C0F0D020512031B273E15122A0A1C173E0013230E1B051C0818131D0008330204");
        Logger2.register(app.taskresult2.TaskResultAdCard.class, "260B1C273E151231060A13");
        Logger2.register(app.traffic.TrafficMonitor.class, "290A1B1330151D240001102D081A0B0A1D");
        Logger2.register(base.activity.BaseStoragePermissionActivity.class, "250E1C010C0417092E0C1036111F1316");
        Logger2.register(base.activity.BaseInterstitialActivity.class, "370A1D0230151B24030A053126151306190D2B1E");
        Logger2.register(app.ui.util.DisplayHelper.class, "32263A10360B05");
        Logger2.register(FeatureHelper.class, "2A0A0B0D3E3402081D0A2C3A0B06021D");
        Logger2.register(app.packagename.PackageNameDao.class, "370E0C0F3E001333002105320222060D03011B0619");
        Logger2.register(app.virusscan.VirusScanner.class, "31061D112C341506012C0B311304080303012D");
        Logger2.register(app.scan.cloud.CloudScanner.class, "3323390D2D1205340C0E0A310204");
        Logger2.register(app.holder.StoreHolder.class, "3307060A342620240001102D081A0B0A1D");
        Logger2.register(app.holder.CacheStore.class, "3307060A342620261F06");
        Logger2.register(app.support.FeatureRouter.class, "210A0E102A1513143D00112B0204");
        Logger2.register(app.support.RecycleBinDirs.class, "370E1B0C17021A170A1D");
        Logger2.register(toolbar.AppContextWrapper.class, "330000083D06042A0E0105380204");
        Logger2.register(app.toolbar.ToolbarManager.class, "330000083D0604240001102D081A0B0A1D");
        Logger2.register(SettingsPresenter.class, "340A1B10360911143F1D012C0218130A1D");
        Logger2.register(ElviFenMainPresenter.class, "340C0E0A1D0E11210603012C3704021C0A0A2B0204");
        Logger2.register(app.elvifen.scan.ElviFenDeleteTask.class, "350A020B2902340E08290D330205261C160A3C33171404");
        Logger2.register(app.elvifen.scan.ElviFenScanTask.class, "210601001D0E11210603012C26051E010C303E141D");
        Logger2.register(bigfilescan.ElviFenScanner.class, "25060822360B13142C000A2B15190B030A16");
        Logger2.register(lock.util.LockScreenHelper.class, "290A18171C0818131D0008330204");
        Logger2.register(newsstorage.DelayedNewsStorage.class, "290A18171C08180106082C301402");
        Logger2.register(app.notification3.NotificationManagerHelper.class, "29001B0D390E15061B060B3135130A0601003A153508011B16300B1A021D");
        Logger2.register(app.notify.MireRiaReminder.class, "2D1A010F1C0B130601210B2B0E100E0C0E10360818350A020D31033F130A02");
        Logger2.register(app.notify.NewsReminder.class, "290A18171108020E0906073E131F08013D01320E1803261B0132");
        Logger2.register(speedtest.NetworkSpeedTester.class, "290A1B1330151D341F0A013B3313141B2C0B311304080303012D");
        Logger2.register(app.applock.AppLockManager.class, "261F1F2830041D2A0E0105380204");
        Logger2.register(locksettings.LockScreenSettings.class, "261F1F2930091F13001D2F3A15180203");
        Logger2.register(app.lock.AppLockController.class, "261F1F2830041D2201080D3102");
        Logger2.register(app.lock.PhoneStateReceiver.class, "261F1F2830041D3707000A3A24170B033D013C021F110A1D");
        Logger2.register(CleanLockedAppDBJobIntentService.class, "24030A05312B1904040A001E1706232D250B3D2E18130A01100C020411060C01");
        Logger2.register(AppLockMonitorService.class, "261F1F2830041D2A00010D2B0804340A1D12360413");
        Logger2.register(applock.ui.adapter.BreakInAlertAdapter.class, "251D0A05342E1826030A162B22120E1B230D2C1337030E1F103A15");
        Logger2.register(applock.ui.adapter.AppLockListAdapter.class, "261F1F2830041D2E1B0A092C2612061F1B012D");
        Logger2.register(app.selmemex.adapter.AppLockGridAdapter.class, "261F1F2830041D261F1F2D2B021B142E0B052F131315");
        Logger2.register(ora.lib.applock.ui.view.LockingView.class, "2B000C0F36091131060A13");
        Logger2.register(PatternLockViewFixed.class, "370E1B103A15182B000C0F090E131029061C3A03");
        Logger2.register(AppLockVerifyActivity.class, "2400010236151B2B000C0F1E04020E19061026");
        Logger2.register(ChooseLockPinActivity.class, "2407000B2C023A080C0434360937041B061236130F");
        Logger2.register(ora.lib.applock.ui.activity.BaseAppLockActivity.class, "261F1F2830041D340A0C112D0234061C0A253C131F11061B1D");
        Logger2.register(ChooseLockPatternActivity.class, "2407000B2C023A080C04343E1302021D01253C131F11061B1D");
        Logger2.register(lockstate.LockStateHelper.class, "261F1F2830041D261F1F28361402211D0E0332021813");
        Logger2.register(DisguiseLockPresenter.class, "23061C032A0E0502230007343704021C0A0A2B0204");
        Logger2.register(AppLockingActivity.class, "261F1F2830041D0E0108253C131F11061B1D");
        Logger2.register(ora.lib.applock.business.lockingscreen.FloatWindowLockingScreen.class, "210300052B301F090B00131308150C0601030C0404020A01");
        Logger2.register(ora.lib.applock.business.lockingscreen.LockingScreenManager.class, "260C1B0D290E021E230007340E18003C0C163A0218");
        Logger2.register(ora.lib.applock.business.lockingscreen.LockingScreenManager2.class, "2B0E1A0A3C0F3A080C040D31003508011B16300B1A021D");
        Logger2.register(FingerprintActivity.class, "210601033A1506150601101E04020E19061026");
        Logger2.register(app.camera.CameraPreview.class, "370700103033170C0A1D273E0A13150E5D");
        Logger2.register(app.camera.CameraCapture.class, "370700103033170C0A1D273E0A13150E5E");
        Logger2.register(app.camera.BitmapUtils.class, "37070010302F130B1F");
        Logger2.register(app.applock.LockAppRecommender.class, "341A08033A14023300230B3C0C3508011B16300B1A021D");
        Logger2.register(app.applock.PasswordUtils.class, "37A59C0CCC1FFB6CC20A1FCB01");
        Logger2.register(app.applock.IntruderDetector.class, "251D0A05342E1826030A162B143508011B16300B1A021D");
        Logger2.register(lockengine.AppLockCoordinator.class, "261F1F2830041D240001102D081A0B0A1D");
        Logger2.register(lockdb.LockDatabase.class, "2B000C0F3A0337171F1C203E08");
        Logger2.register(ConfigChangeController.class, "240001023600350F0E01033A2419091B1D0B330B1315");
        Logger2.register(app.packages.AppPackageName.class, "261F1F");
        Logger2.register(app.packages.AppEntry.class, "2B000C0F3A0337171F");
        Logger2.register(app.selmemex.adapter.AppItemTouchCallback.class, "350A020B29023106020A363A040F04030A16090E1310261B01323319120C072C3A0B06021D");
        Logger2.register(RemoveGameActivity.class, "350A020B29023106020A253C131F11061B1D");
        Logger2.register(AddGamePresenter.class, "260B0B233E0A13371D0A173A0902021D");
        Logger2.register(RemoveGamePresenter.class, "350A020B29023106020A342D020502011B012D");
        Logger2.register(SelmeMexMainPresenter.class, "200E02011D0819141B2205360926150A1C0131131315");
        Logger2.register(app.selmemex.GameInstallReceiver.class, "200E02011E14050E1C1B05311326060C0405380233110A0110130E05130A01012D");
        Logger2.register(app.selmemex.GameAppManager.class, "200E02011E14050E1C1B0531133508011B16300B1A021D");
        Logger2.register(album.AlbumLoader.class, "2A0A0B0D3E3402081D0A27370618000A20062C0204110A1D");
        Logger2.register(SwipeCleanMainActivity.class, "341806143A241A020E01253C131F11061B1D");
        Logger2.register(SwipeCleanOperationPresenter.class, "341806143A241A020E012B2F0204061B060B313704021C0A0A2B0204");
        Logger2.register(SwipeCleanRecycleBinPresenter.class, "341806143A241A020E01363A040F04030A26360926150A1C0131131315");
        Logger2.register(SwipeCleanMainPresenter.class, "341806143A241A020E01342D020502011B012D");
        Logger2.register(ui.traffic.NetworkTrafficAppAdapter.class, "290A1B1330151D331D0E02390E15260B0E142B0204");
        Logger2.register(NetworkTrafficMainPresenter.class, "290A1B1330151D331D0E02390E152A0E060A0F1513140A01103A15");
        Logger2.register(app.netstats.AppUsageTracker.class, "290A1B1330151D331D0E02390E152A0E0105380204");
        Logger2.register(app.netstats.NetworkUsageReader.class, "290A1B1330151D331D0E02390E15240001102D081A0B0A1D");
        Logger2.register(app.junk.model.ScanResult2.class, "261F1F302D061001060C372A0A1B061D16");
        Logger2.register(app.notification.JunkNotificationListener.class, "29001B0D390E15061B060B31241A020E012836140202010A16");
        Logger2.register(app.notification2.SwipeCallback.class, "350A0C1D3C0B1315390601282E0202023B0B2A041E2F0A03143A15");
        Logger2.register(TelsaRaSettingsPresenter.class, "29001B0D390E15061B060B31241A020E01373A13020E0108342D020502011B012D");
        Logger2.register(TelsaRaMainPresenter.class, "29001B0D390E15061B060B31241A020E01293E0E18371D0A173A0902021D");
        Logger2.register(app.telsara.TelsaRaLog.class, "29001B0D390E15061B060B312615040A1C1717021A170A1D");
        Logger2.register(app.telsara.NotificationSummaryLoader.class, "29001B0D390E15061B060B31241A020E01283006122A0E0105380204");
        Logger2.register(app.telsara.TelsaRaManager.class, "29001B0D390E15061B060B31241A020E0127300902150003083A15");
        Logger2.register(dz.NotificationManageDao.class, "2D1A010F1108020E0906073E131F0801260A3908320600");
        Logger2.register(notificationfilter.NotificationFilter.class, "22292C263E141330061B0C0F151901060301160337041B061236130F");
        Logger2.register(EmptyFolderMainPresenter.class, "22021F102621190B0B0A1612061F093F1D012C0218130A1D");
        Logger2.register(app.scan.task.EmptyFolderScanner.class, "22021F102621190B0B0A160C041709010A16");
        Logger2.register(app.emptyfolder.task.FindEmptyFoldersTask.class, "210601001A0A061316290B330313152E1C1D310422061C04");
        Logger2.register(taskqueue.TaskQueue.class, "21030E17370B1F00071B");
        Logger2.register(taskqueue.TaskResultStore.class, "21030E17370B1F00071B2D321722061D08012B2A");
        Logger2.register(appdelegate.AdsManager2.class, "260B1C252F173202030A033E1313");
        Logger2.register(ClipboardManagerPresenter.class, "240306143D0817150B2205310611021D3F163A1413091B0A16");
        Logger2.register(clipboard.ClipboardWatcher.class, "240306143D0817150B2205310611021D2C0B311304080303012D");
        Logger2.register(ui.appmanager.AppListFragment.class, "261F1F293E0917000A1D252F173A0E1C1B222D06110A0A0110");
        Logger2.register(AppManagerPresenter.class, "261F1F293E0917000A1D342D020502011B012D");
        Logger2.register(app.packages.storage.BackupDirectory.class, "261F04263E041D121F2C0B311304080303012D");
        Logger2.register(app.calvovia.manager.RecycleBinManager.class, "250E0C0F2A1737171F2E143426051E010C303E141D");
        Logger2.register(app.packages.storage.InstalledAppLoader.class, "261F1F17160910082C000A2B15190B030A16");
        Logger2.register(DuplicateFilesMainPresenter.class, "231A1F08360417130A290D3302052A0E060A0F1513140A01103A15");
        Logger2.register(duplicates.DuplicateFileHelper.class, "231A1F08360417130A290D330205340C0E0A310204");
        Logger2.register(duplicate.files.DeleteDuplicateFilesTask.class, "24030A05312303170306073E1313210603012C26051E010C303E141D");
        Logger2.register(browserhistory.BrowserHistoryStore.class, "340C1D013A09050F001B27330217092C000A2B15190B030A16");
        Logger2.register(browserdownload.BrowserDownloadStore.class, "340C1D013A09050F001B363A040F04030A263609320600");
        Logger2.register(lantanor.MireRiaUtil.class, "2D1A010F1C0B1306013A10360B");
        Logger2.register(CleanPackageToNameDBJobIntentService.class, "24030A0531371704040E033A3319290E02011B253C080D260A2B0218133C0A16290E1502");
        Logger2.register(app.mireria.ui.MireRiaAdapter.class, "2D1A010F2C2612061F1B012D");
        Logger2.register(PrepareScanJunkPresenter.class, "371D0A143E1513340C0E0A1512180C3F1D012C0218130A1D");
        Logger2.register(MireRiaDeveloperPresenter.class, "2D1A010F1C0B1306012B0129021A081F0A160F1513140A01103A15");
        Logger2.register(ScanJunkPresenter.class, "340C0E0A1512180C3F1D012C0218130A1D");
        Logger2.register(app.scan.JunkScanResult.class, "2D1A010F190E18030A1D");
        Logger2.register(app.scan.GroupScanTask.class, "2D1A010F190E18032D16343E1302021D01303E141D");
        Logger2.register(junkscan.ScanFileHelper.class, "2D1A010F190E18030A1D3336131E081A1B343E1302021D01");
        Logger2.register(app.scan.PackageChangeListener.class, "2D1A010F1C0B1306013F053C0C17000A2A123A09022B061C103A091315");
        Logger2.register(junkscan.ScanHistoryStore.class, "2D1A010F190E18030A1D3336131E370E1B103A1518");
        Logger2.register(junkscan.ScanStatusStore.class, "2D1A010F0F0602130A1D0A1C0818131D0008330204");
        Logger2.register(mireria.AppNameScanTask.class, "340C0E0A1E1706290E02010B06050C");
        Logger2.register(mireria.CleanJunkTask.class, "24030A0531331714042E17260915330E1C0F");
        Logger2.register(mireria.EmptyFolderCleanTask.class, "24030A0531221B171B1622300B12021D1C252C1E18043B0E1734");
        Logger2.register(junkrules.JunkItemHelper.class, "260B2511310C25040E010A3A15");
        Logger2.register(scanmodel.ScanGroup.class, "2A001D011512180C3C0C0531091315");
        Logger2.register(junkrules.JunkRuleStore.class, "240E0C0C3A2D0309043C073E0918021D");
        Logger2.register(junkrules.JunkFileHelper.class, "261F042E2A091D340C0E0A310204");
        Logger2.register(app.junk.JunkScanQueue.class, "370E0C0F3E0013240E0C0C3A341506012205310611021D");
        Logger2.register(app.scan.JunkScanner.class, "2D1A010F1C0B1306010A16");
        Logger2.register(JunkScanHelper.class, "370E0C0F3E00133300210532023508011B16300B1A021D");
        Logger2.register(app.device.info.StorageUtils.class, "341B00163E0013321B0608");
        Logger2.register(localization.LocaleHelper.class, "241F1A27300902150003083A15");
        Logger2.register(app.battery.BatteryMonitor.class, "250E1B103A150F2A00010D2B0804240001102D081A0B0A1D");
        Logger2.register(browsersettings.BrowserSettingsHelper.class, "2B000C052B0E19093A1B0D3314");
        Logger2.register(GarveVelMainActivity.class, "370700103037040E190E07262A170E012E072B0E000E1B16");
        Logger2.register(GarveVelMainPresenter.class, "370700103037040E190E07262A170E013F163A1413091B0A16");
        Logger2.register(WebBrowserTabPresenter.class, "300A0D262D0801140A1D303E0526150A1C0131131315");
        Logger2.register(WebBrowserDownloadsPresenter.class, "300A0D262D0801140A1D203010180B000E002C3704021C0A0A2B0204");
        Logger2.register(WebBrowserEditUrlPresenter.class, "300A0D262D0801140A1D213B0E02321D03342D020502011B012D");
        Logger2.register(browser.DownloadController.class, "2300180A330817032C000A2B15190B030A16");
        Logger2.register(browser.WebUrlDeleteController.class, "2500000F3206040C2C000A2B15190B030A16");
        Logger2.register(searchengine.BrowserSearchEngine.class, "330E0D203E08");
        // The last registration. After this, attachBaseContext returns and Android goes on to call
        // onCreate.
        Logger2.register(app.diary.alarm.DailyReportScheduler.class, "261F1F203606041E2C000A2B15190B030A16");
    }

    @Override
    public final void onCreate() {
        // The superclass onCreate runs before anything here reads the delegate manager or starts
        // services.
        super.onCreate();
        // Taken from the field set in attachBaseContext. Every later step that needs a context or
        // the config goes through this same manager.
        ApplicationDelegateManager manager = this.delegateManager;
        if (app.utils.AppUtils.isDebug()) {
            // Only in debug builds. The builder starts from the current thread policy, so
            // detections already set stay on, and disk reads, disk writes and network use on this
            // thread are added. The penalty is a log entry, so a violation never stops the app.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(StrictMode.getThreadPolicy())
                    .detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
        }
        // Runs in every process, before billing, crash reporting and the event bus are set up.
        StartupInitializer.initialize(manager.context);
        // The licence screens and the licence refresh ask the billing connection from here on.
        BillingManager.init(this);
        // Crash collection is turned off for debug builds and on otherwise, using the same
        // AppUtils.isDebug check as the StrictMode block.
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        boolean debugBuild = app.utils.AppUtils.isDebug();
        crashlytics.setCrashlyticsCollectionEnabled(!debugBuild);

        // CrashReporter is a singleton whose handler is set only once. A repeated call leaves the
        // first handler in place and just logs an error, so running onCreate again cannot swap
        // handlers.
        CrashReporter crashReporter = CrashReporter.getInstance();
        // The handler is built before the check, so on a repeated call the new instance is simply
        // dropped.
        DefaultCrashHandler crashHandler = new DefaultCrashHandler(7);
        if (crashReporter.handler == null) {
            crashReporter.handler = crashHandler;
        } else {
            CrashReporter.logger.error("Avoid to call init() method multi times", null);
        }

        // Install the default message bus with the library and app subscriber indexes
        try {
            EventBusBuilder builder = EventBus.builder();
            // Events posted with no subscriber are not logged, which keeps the log free of events
            // that only some processes listen to.
            builder.logNoSubscriberMessages(false);
            LibraryEventIndex libraryIndex = new LibraryEventIndex();
            // The library index goes in first and the app index second.
            builder.addIndex(libraryIndex);
            // This is the SubscriberIndex placed in AppConfig in attachBaseContext. The null check
            // keeps the bus working with only the library index if a manager was created with a
            // config that has no index.
            SubscriberIndex appIndex = manager.config.eventIndex;
            if (appIndex != null) {
                builder.addIndex(appIndex);
            }
            // The default bus may be set only once. A second attempt throws EventBusException,
            // which the catch below logs instead of letting it crash startup.
            builder.installDefaultEventBus();
        } catch (EventBusException e) {
            Log.e("ApplicationDelegateManager", "Fail to initWhiteList EventBus", e);
        }

        if (app.utils.AppUtils.isDebug()) {
            Logger2.debugMode = true;
        }
        // After the next four lines the prefix is "Ora", flags are 0, debugMode is false and
        // enabled is true, so the block below always runs.
        Logger2.tagPrefix = "Ora";
        Logger2.enabled = false;
        Logger2.debugMode = false;
        Logger2.flags = 0;
        Logger2.enabled = true;
        if (Logger2.enabled) {
            // The settings use the lowest possible int as their level and "Ora" as their tag. The
            // same settings object is shared by the facade and the writer below.
            LogSettings.Builder settingsBuilder = new LogSettings.Builder();
            settingsBuilder.level = Integer.MIN_VALUE;
            settingsBuilder.tag = "Ora";
            LogSettings settings = settingsBuilder.build();
            LogPrinter[] printers = {new LogPrinter()};
            // A second initialization logs a warning through LogPlatform but still goes ahead and
            // replaces the settings, printer and logger.
            if (LogFacade.initialized) {
                LogPlatform.instance.warnReinitialized();
            }
            LogFacade.initialized = true;
            LogFacade.settings = settings;
            // One LogPrinter, wrapped in a PrinterGroup. The same group becomes both the facade's
            // printer and the writer's printer, so output from either path goes to the same place.
            PrinterGroup printerGroup = new PrinterGroup(printers);
            LogFacade.printer = printerGroup;
            LogWriter writer = new LogWriter();
            writer.settings = settings;
            writer.printer = printerGroup;
            // The facade's logger is assigned last, after the writer has its settings and printer,
            // so anything using LogFacade.logger sees a fully configured writer.
            LogFacade.logger = writer;
        }
        // Sets Logger2's level to 1 when InstallTimeStore reports debug enabled for this context,
        // and to 4 otherwise. This is a per-install switch, separate from the build-type check
        // used above.
        Logger2.setLogLevel(!app.support.InstallTimeStore.isDebugEnabled(manager.context) ? 4 : 1);
        // Created only after Logger2 is fully configured, so this logger starts with the prefix,
        // flags and level set above.
        ApplicationDelegateManager.logger = new Logger2("ApplicationDelegateManager");

        // Resolve the current process name once, from /proc or the running process list
        Context context = manager.context;
        String packageName = context.getPackageName();
        Logger2 processLogger = SystemUtils.logger;
        // SystemUtils.processName caches the name for the whole process. Once it holds a non-null
        // value, the lookup below is skipped.
        String processName = SystemUtils.processName;
        if (processName == null) {
            String cmdline;
            BufferedReader reader = null;
            try {
                // ISO_8859_1 maps each byte to exactly one char, so the bytes of the name come
                // through unchanged as characters.
                reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/"
                        + android.os.Process.myPid() + "/cmdline"), StandardCharsets.ISO_8859_1));
                StringBuilder builder = new StringBuilder();
                int read;
                // The loop stops at the first NUL byte (read returns 0) or at end of file (read
                // returns -1). cmdline separates its arguments with NUL, so only the first
                // argument, the process name, is kept. For example, the bytes "<package>:remote",
                // NUL, "x" give "<package>:remote".
                while ((read = reader.read()) > 0) {
                    builder.append((char) read);
                }
                cmdline = builder.toString();
            } catch (IOException e) {
                processLogger.error(null, e);
                cmdline = null;
            } finally {
                // Runs on every path. reader is still null if opening the file failed, so the
                // close call gets either null or the open reader.
                IoUtils.closeQuietly(reader);
            }
            processName = cmdline;
            // Both a null result and an empty string (a file starting with NUL) trigger the
            // fallback. The fallback looks for the entry in the running app processes whose pid
            // matches this process.
            if (TextUtils.isEmpty(cmdline)) {
                processLogger.warn("Fail to get process name by /proc/{pid}/cmdline, fallback to list all process mode!",
                        null);
                int myPid = android.os.Process.myPid();
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                if (activityManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                    if (runningAppProcesses != null) {
                        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                            if (info.pid == myPid) {
                                // The first entry with a matching pid supplies the name. If no
                                // entry matches, or the service or the list is null, processName
                                // keeps the cmdline value, which is null or empty.
                                processName = info.processName;
                                break;
                            }
                        }
                    }
                }
            }
            // Caches whatever was found. A null result stays null, so the lookup runs again next
            // time, while an empty string is cached and stops later retries.
            SystemUtils.processName = processName;
        }
        // Only the main process, whose name equals the package name, runs the rest. A secondary
        // process such as "<package>:remote" does not, and neither does a null name, because
        // equals(null) is false.
        if (packageName.equals(processName)) {
            // The first start records the install time, which the reminders' first-day waits and the ads' new install read.
            if (app.support.InstallTimeStore.getInstallTime(this) <= 0) {
                app.support.InstallTimeStore.config.putLong(this, "install_time", System.currentTimeMillis());
            }
            // Runs before the delegates' onCreate, so anything the manager sets up for the main
            // process is ready when the delegates start.
            manager.onMainProcessCreate();
            for (ApplicationDelegate delegate : manager.delegates) {
                // Each registered delegate gets the application in list order. The cast holds
                // because the manager was built with this application as its context.
                delegate.onCreate((Application) manager.context);
            }
            // Remote config starts from its defaults (its client has no server here); once ready it hands on to
            // the delegates (ads, tracking).
            app.remoteconfig.RemoteConfigManager.remoteConfig = new configclient.RemoteConfigClient();
            // The client, the initialized flag and the listener are all set before
            // fetchAndActivate is called, so the listener is in place however early the fetch
            // finishes.
            app.remoteconfig.RemoteConfigManager.initialized = true;
            // The bootstrap combines the RemoteConfig instance, a new ConfigSnapshot and a
            // DelegateConfigHook that holds the manager. Through that hook, the fetched config
            // reaches the manager and its delegates.
            app.remoteconfig.RemoteConfigManager.listener = new app.remoteconfig.RemoteConfigInitializer(new app.remoteconfig.RemoteConfigBootstrap(
                    app.remoteconfig.RemoteConfig.getInstance(), new app.remoteconfig.ConfigSnapshot(), new hooks.DelegateConfigHook(manager)));
            app.remoteconfig.RemoteConfigManager.fetchAndActivate();
            // The battery tab, widgets and reminders read the records the monitor keeps.
            app.battery.BatteryMonitor.getInstance(this).start();
            // Each unlock of the phone gives the notification reminders their chance to go out.
            app.support.UserPresentMonitor.instance = new app.support.UserPresentMonitor(this);
            // The monitor instance is stored before its inner receiver is created and registered,
            // so the receiver and any other code reach the same instance. ACTION_USER_PRESENT is
            // broadcast when the user gets past the lock screen.
            registerReceiver(app.support.UserPresentMonitor.instance.new UserPresentReceiver(),
                    new android.content.IntentFilter(android.content.Intent.ACTION_USER_PRESENT));
            // Each app installed or updated has its installer checked, as realtime protection does; an app installed has
            // its name kept, and one uninstalled has its APK left behind offered for deletion.
            monitor.PackageMonitor packageMonitor = new monitor.PackageMonitor();
            // Both listeners are added before the monitor is registered, so they are in place by
            // the time it starts receiving package events.
            packageMonitor.addListener(new antivirus2.TrustedSourceChecker());
            packageMonitor.addListener(new app.scan.PackageChangeListener());
            packageMonitor.register(this);
        }
    }
}
