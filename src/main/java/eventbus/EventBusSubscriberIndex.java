package eventbus;

import app.clipboard2.ClipboardUtils;
import app.notification.JunkNotificationListener;
import app.packages.PackageConstants;
import app.packages.storage.BackupDirectory;
import app.packages.storage.CacheSizeStore;
import app.packages.storage.DataSizeStore;
import app.scan.model.FlagState;
import app.scan.model.NameHolder;
import app.support.LicenseChecker;

import applist.AppListFragment;

import data.wrapper.BooleanValue;
import data.wrapper.FloatIntFloatHolder;
import data.wrapper.FloatValue;
import data.wrapper.LongValue;
import data.wrapper.TimeValue;

import flashlight.FlashlightStateEvent;

import java.util.HashMap;

import k30.c;
import k30.d_2;

import license.LicenseStatusChangedEvent;

import telsara.TelsaRaAllCompleteEvent;
import telsara.TelsaRaCompleteEvent;
import telsara.TelsaRaDisabledEvent;
import telsara.TelsaRaEnabledEvent;
import telsara.NotificationInterceptedEvent;

import ora.lib.applock.business.lockingscreen.AppLockingActivity;
import ora.lib.applock.business.lockingscreen.LockingScreenManager;
import ora.lib.applock.service.AppLockMonitorService;
import ora.lib.applock.ui.presenter.AppLockAppListPresenter;
import ora.lib.appmanager.ui.presenter.AppBackupManagerPresenter;
import ora.lib.battery.ui.presenter.BatteryInfoMainPresenter;
import ora.lib.clipboardmanager.ui.presenter.ClipboardManagerPresenter;
import ora.lib.telsara.ui.presenter.TelsaRaMainPresenter;
import ora.lib.toolbar.service.ToolbarService;
import ora.lib.widget.activity.WidgetFunctionActivity;

import org.greenrobot.eventbus.ThreadMode;

import widget.WidgetEvent;

// Maps each subscriber class to its event handler methods.
public final class EventBusSubscriberIndex implements c {
  /**
   * Keyed by subscriber class; each value lists that class's handler method names with their event
   * types and thread modes.
   */
  public static final HashMap subscriberIndex;

  static {
    // Filled only in this static block, before any lookup can run, so it is never written to after
    // class load.
    HashMap hashMap = new HashMap();
    subscriberIndex = hashMap;
    // Method names here must match the subscriber's handler methods exactly, since the index
    // records them by name rather than by reference.
    hashMap.put(ClipboardManagerPresenter.class, new k30.a_2(ClipboardManagerPresenter.class, new d_2[]{new d_2("onClipContentChangedEvent", ClipboardUtils.class, ThreadMode.MAIN, 0)}));
    // Entries built with only a name and event type leave thread mode and priority to the d_2
    // defaults.
    hashMap.put(AppLockMonitorService.class, new k30.a_2(AppLockMonitorService.class, new d_2[]{new d_2("onUnlockAppSucceed", NameHolder.class)}));
    hashMap.put(AppLockAppListPresenter.class, new k30.a_2(AppLockAppListPresenter.class, new d_2[]{new d_2("onLockEnabledChangedEvent", FlagState.class), new d_2("onRemoveApplockEvent", PackageConstants.class)}));
    hashMap.put(TelsaRaMainPresenter.class, new k30.a_2(TelsaRaMainPresenter.class, new d_2[]{new d_2("onNotificationInterceptedEvent", NotificationInterceptedEvent.class, ThreadMode.MAIN, 0)}));
    // One subscriber may register several handlers, each for a different event type.
    hashMap.put(BatteryInfoMainPresenter.class, new k30.a_2(BatteryInfoMainPresenter.class, new d_2[]{new d_2("onBatteryPercentChangedEvent", FloatValue.class, ThreadMode.MAIN, 0), new d_2("onBatteryChargingChangedEvent", BooleanValue.class, ThreadMode.MAIN, 0), new d_2("onBatteryLifeChangedEvent", TimeValue.class, ThreadMode.MAIN, 0), new d_2("onBatteryChargeChangedEvent", LongValue.class, ThreadMode.MAIN, 0), new d_2("onBatteryInfoUpdateEvent", FloatIntFloatHolder.class, ThreadMode.MAIN, 0)}));
    hashMap.put(LicenseChecker.class, new k30.a_2(LicenseChecker.class, new d_2[]{new d_2("onLicenseStatusChangedEvent", LicenseStatusChangedEvent.class, ThreadMode.MAIN, 0)}));
    hashMap.put(ToolbarService.class, new k30.a_2(ToolbarService.class, new d_2[]{new d_2("onFlashlightStateUpdate", FlashlightStateEvent.class, ThreadMode.MAIN, 0)}));
    hashMap.put(AppLockingActivity.class, new k30.a_2(AppLockingActivity.class, new d_2[]{new d_2("onDismissLockingScreenEvent", LockingScreenManager.DismissLockingScreenEvent.class, ThreadMode.MAIN, 0), new d_2("onReInitFingerprintEvent", LockingScreenManager.ReInitFingerprintEvent.class, ThreadMode.MAIN, 0)}));
    hashMap.put(AppBackupManagerPresenter.class, new k30.a_2(AppBackupManagerPresenter.class, new d_2[]{new d_2("onApkInstalledEvent", BackupDirectory.BackupEvent.class, ThreadMode.MAIN, 0)}));
    hashMap.put(WidgetFunctionActivity.class, new k30.a_2(WidgetFunctionActivity.class, new d_2[]{new d_2("onWidgetEvent", WidgetEvent.class, ThreadMode.MAIN, 0)}));
    hashMap.put(JunkNotificationListener.class, new k30.a_2(JunkNotificationListener.class, new d_2[]{new d_2("onTelsaRaComplete", TelsaRaCompleteEvent.class, ThreadMode.MAIN, 0), new d_2("onTelsaRaAllComplete", TelsaRaAllCompleteEvent.class, ThreadMode.MAIN, 0), new d_2("onTelsaRaEnabled", TelsaRaEnabledEvent.class, ThreadMode.MAIN, 0), new d_2("onTelsaRaDisabled", TelsaRaDisabledEvent.class, ThreadMode.MAIN, 0)}));
    // Both handlers share the name onEvent and are told apart only by event type, so neither entry
    // may be dropped when renaming.
    hashMap.put(AppListFragment.class, new k30.a_2(AppListFragment.class, new d_2[]{new d_2("onEvent", DataSizeStore.DataSizeEvent.class, ThreadMode.MAIN, 0), new d_2("onEvent", CacheSizeStore.CacheSizeEvent.class, ThreadMode.MAIN, 0)}));
  }

  /**
   * Returns the indexed info for the class, or null when the class was never registered here.
   */
  @Override
  public final k30.b_2 a(Class<?> cls) {
    k30.b_2 subscriberInfo = (k30.b_2) subscriberIndex.get(cls);
    if (subscriberInfo != null) {
      return subscriberInfo;
    }
    return null;
  }
}
