/*
 * Sets up purchase and event tracking and the in-app update checker across three stages. onInitSdk
 * builds the IapTracker and registers it, with a fetch listener and a config-state callback, on
 * the shared AnalyticsTracker. It then configures UpdateController and UpdateByGPController and
 * hooks remote-config refresh. onAppCreate and onAgreedPrivacy push TrackParams options and config
 * into the tracker and configStore, and onAppCreate also registers the permission-access feature
 * provider and the install time in FeatureConfig. Both read the tracker field, so onInitSdk must
 * have run first; configStore is handed to the callback in onInitSdk and updated by the other two
 * stages.
 */
package app.ads2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.lifecycle.ProcessLifecycleOwner;

import access.PermissionAccessProvider;

import app.callback.ActionRunnable;

import com.welvelix.common.appupdate.UpdateByGPController;

import compat.CompatUtils;

import feature.FeatureConfig;

import iap.ConfigStateCallback;
import iap.FetchCompleteListener;
import iap.IapPurchaseListener;
import iap.IapTracker;
import iap.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import ora.lib.application.ApplicationDelegateManager;

import params.TrackParams;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.SystemUtils;

import provider.FeatureProvider;
import provider.ProviderRegistry;

import app.remoteconfig.RemoteConfig;

import app.support.InstallTimeStore;

import analytics.AnalyticsTracker;

import update.ConfigRefreshListener;
import update.UpdateController;

import updateinfo.UpdateConfig;

import app.utils.AppUtils;

public final class TrackingInitializer implements RemoteConfigListener {
    /**
     * The same instance is given to ConfigStateCallback in onInitSdk, so updates made in the other
     * stages apply to the object that callback holds.
     */
    public final Logger2 configStore = new Logger2();
    /**
     * Null until onInitSdk assigns it.
     */
    public IapTracker tracker;

    @Override
    public void onAppCreate(Application app) {
        // Throws NullPointerException if onInitSdk has not yet set tracker.
        tracker.setOptions(TrackParams.getOptions());
        HashMap map = TrackParams.getConfigMap();
        configStore.update(map);
        FeatureConfig store = FeatureConfig.getInstance();
        HashMap providers = new HashMap();
        providers.put("PermissionAccess", new PermissionAccessProvider());
        SharedPreferences sp = app.getSharedPreferences("main", 0);
        // Install time falls back to 0 when the preferences object is null or the key is absent.
        long time = (sp != null ? sp.getLong("install_time", 0L) : 0L);
        store.getClass();
        // Copies each provider into the shared ProviderRegistry under its key; here the map holds
        // only PermissionAccess.
        Iterator it = providers.keySet().iterator();
        while (it.hasNext()) {
            String trigger = (String) it.next();
            ProviderRegistry registry = ProviderRegistry.getInstance();
            FeatureProvider provider = (FeatureProvider) providers.get(trigger);
            registry.providers.put(trigger, provider);
        }
        store.installTime = time;
    }

    @Override
    public void onAgreedPrivacy() {
        tracker.setOptions(TrackParams.getOptions());
        HashMap configs = TrackParams.getConfigMap();
        configStore.update(configs);
    }

    @Override
    public void onInitSdk(Application app) {
        FetchCompleteListener fetch = new FetchCompleteListener(app);
        ConfigStateCallback trackHandler = new ConfigStateCallback(app, this.configStore);
        // Assigns the field; the local named tracker on the next line is the AnalyticsTracker
        // singleton, so unqualified tracker below means that singleton and this.tracker means the
        // IapTracker.
        tracker = new IapTracker(ApplicationDelegateManager.instance.delegateConfig.trackConfig, AppUtils.isDebug(), InstallTimeStore.getInstallTime(app));
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        ArrayList loadedSkuList = new ArrayList();
        ArrayList handlers = new ArrayList();
        handlers.add(fetch);
        handlers.add(trackHandler);
        handlers.add(this.tracker);
        if (handlers.size() == 0) {
            AnalyticsTracker.LOG.error("Please add at least one TrackHandler", null);
        }
        tracker.getClass();
        // context is set before the loop because each handler's init receives tracker.context.
        tracker.context = app;
        Iterator it = handlers.iterator();
        while (true) {
            while (it.hasNext()) {
                IapPurchaseListener handler = (IapPurchaseListener) it.next();
                CopyOnWriteArrayList activityHandlers = tracker.activityHandlers;
                // The contains checks keep each list free of duplicates: a handler already present
                // is neither re-initialized nor added again, though it still gets both
                // onSkuListLoaded calls below.
                if (!activityHandlers.contains(handler)) {
                    handler.init(tracker.context);
                    activityHandlers.add(handler);
                }
                CopyOnWriteArrayList setupHandlers = tracker.setupHandlers;
                if (!setupHandlers.contains(handler)) {
                    setupHandlers.add(handler);
                }
                CopyOnWriteArrayList purchaseHandlers = tracker.purchaseHandlers;
                if (!purchaseHandlers.contains(handler)) {
                    purchaseHandlers.add(handler);
                }
                // Each handler first receives the empty loadedSkuList, then a second list carrying
                // the region entry if one was found.
                handler.onSkuListLoaded(loadedSkuList);
                ArrayList regionParams = new ArrayList();
                TelephonyManager tm = (TelephonyManager) tracker.context.getApplicationContext().getSystemService("phone");
                String networkCountryIso;
                // A region is taken only when a TelephonyManager exists and both the SIM and
                // network country ISO are non-empty; the value used is the network ISO
                // upper-cased, e.g. "us" becomes "US".
                String simCountry = (tm != null
                        && !TextUtils.isEmpty(tm.getSimCountryIso())
                        && !TextUtils.isEmpty(networkCountryIso = tm.getNetworkCountryIso()))
                                ? networkCountryIso.toUpperCase()
                                : null;
                if (!TextUtils.isEmpty(simCountry)) {
                    android.support.v4.media.a_2.t(
                            "sim_network_region", simCountry, regionParams);
                }
                handler.onSkuListLoaded(regionParams);
            }
            break;
        }
        // Properties are sent only when the AnalyticsTracker was already initialized before this
        // call; on the first call initialized is false, so nothing is sent and the flag is then
        // set.
        if (tracker.initialized) {
            AnalyticsTracker.sendProperties(loadedSkuList);
        }
        tracker.initialized = true;
        SharedPreferences prefs = tracker.preferences.outer.context.getSharedPreferences("th_easytracker", 0);
        // While has_send_first_open_event in th_easytracker preferences is false or missing, an
        // ActionRunnable is posted to run 2000 ms later.
        if (!prefs.getBoolean("has_send_first_open_event", false)) {
            tracker.handler.postDelayed(new ActionRunnable(tracker, 5), 2000L);
        }
        UpdateController controller = UpdateController.getInstance();
        UpdateConfig appInfo = new UpdateConfig();
        Context appContext = app.getApplicationContext();
        CompatUtils.getColor(app, R.color.transparent);
        appInfo.notificationColor = CompatUtils.getColor(app, R.color.white);
        appInfo.notificationChannelId = "com_AppUpdateNotify";
        appInfo.versionCode = AppUtils.getVersionCode(app);
        CompatUtils.getColor(app, R.color.colorPrimary);
        int versionCode = appInfo.versionCode;
        // A versionCode of 0 from AppUtils triggers a fallback to the package's version info; if
        // that is null, 0 stays.
        if (versionCode == 0) {
            SystemUtils.VersionInfo versionInfo =
                    SystemUtils.getVersionInfo(appContext, appContext.getPackageName());
            if (versionInfo != null) {
                appInfo.versionCode = versionInfo.versionCode;
            }
        }
        controller.getClass();
        // The controller's context, appInfo and a fresh UpdateCache are set before any version
        // load below.
        controller.context = app.getApplicationContext();
        controller.appInfo = appInfo;
        controller.cache = controller.new UpdateCache();
        UpdateByGPController gp = UpdateByGPController.getInstance();
        gp.getClass();
        gp.context = app.getApplicationContext();
        // Registering on the process lifecycle lets UpdateByGPController receive app-wide
        // lifecycle events.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(gp);
        // If remote config is already ready, the latest version info loads now; the listener added
        // next covers later refreshes.
        if (RemoteConfig.getInstance().ready) {
            controller.loadLatestVersionInfo();
        }
        RemoteConfig.getInstance().addListener(new ConfigRefreshListener(controller));
    }
}
