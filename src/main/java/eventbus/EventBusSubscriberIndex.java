/*
 * Subscriber index for greenrobot EventBus. A static map links each subscriber class to a
 * SimpleSubscriberInfo that lists its handler names, event types, thread modes, priorities and
 * sticky flags. EventBus looks classes up through getSubscriberInfo and can take their handlers
 * from this table instead of scanning each class by reflection. The map is filled once in the
 * static initializer, and this class only reads it afterwards.
 */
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

import ui.appmanager.AppListFragment;

import data.wrapper.BooleanValue;
import data.wrapper.FloatIntFloatHolder;
import data.wrapper.FloatValue;
import data.wrapper.LongValue;
import data.wrapper.TimeValue;

import flashlight.FlashlightStateEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import license.LicenseStatusChangedEvent;

import events.NotificationCleanAllCompleteEvent;
import events.NotificationCleanCompleteEvent;
import events.NotificationCleanDisabledEvent;
import events.NotificationCleanEnabledEvent;
import events.NotificationInterceptedEvent;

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
public final class EventBusSubscriberIndex implements SubscriberInfoIndex {
  /**
   * Raw HashMap keyed by subscriber Class, with SimpleSubscriberInfo values. It is public and
   * mutable, so entries put in from elsewhere would also be returned by getSubscriberInfo.
   */
  public static final HashMap subscriberIndex;

  static {
    HashMap hashMap = new HashMap();
    subscriberIndex = hashMap;
    // The true argument makes EventBus also check the superclass for index entries. Each
    // SubscriberMethodInfo is resolved by name plus event type against the subscriber class, so
    // renaming a handler or changing its parameter type breaks registration. The trailing 0 and
    // false mean priority 0 and not sticky.
    hashMap.put(ClipboardManagerPresenter.class, new SimpleSubscriberInfo(ClipboardManagerPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onClipContentChangedEvent", ClipboardUtils.class, ThreadMode.MAIN, 0, false)}));
    // Entries built with only a name and event type leave thread mode and priority to the SubscriberMethodInfo
    // defaults.
    hashMap.put(AppLockMonitorService.class, new SimpleSubscriberInfo(AppLockMonitorService.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onUnlockAppSucceed", NameHolder.class)}));
    // Both handlers also use the defaults, so they run on the posting thread. A posted FlagState
    // reaches only the first handler and a posted PackageConstants only the second.
    hashMap.put(AppLockAppListPresenter.class, new SimpleSubscriberInfo(AppLockAppListPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onLockEnabledChangedEvent", FlagState.class), new SubscriberMethodInfo("onRemoveApplockEvent", PackageConstants.class)}));
    hashMap.put(TelsaRaMainPresenter.class, new SimpleSubscriberInfo(TelsaRaMainPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onNotificationInterceptedEvent", NotificationInterceptedEvent.class, ThreadMode.MAIN, 0, false)}));
    // One subscriber with five main-thread handlers. The class of the posted value (FloatValue,
    // BooleanValue, TimeValue, LongValue or FloatIntFloatHolder) decides which handler receives
    // it.
    hashMap.put(BatteryInfoMainPresenter.class, new SimpleSubscriberInfo(BatteryInfoMainPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onBatteryPercentChangedEvent", FloatValue.class, ThreadMode.MAIN, 0, false), new SubscriberMethodInfo("onBatteryChargingChangedEvent", BooleanValue.class, ThreadMode.MAIN, 0, false), new SubscriberMethodInfo("onBatteryLifeChangedEvent", TimeValue.class, ThreadMode.MAIN, 0, false), new SubscriberMethodInfo("onBatteryChargeChangedEvent", LongValue.class, ThreadMode.MAIN, 0, false), new SubscriberMethodInfo("onBatteryInfoUpdateEvent", FloatIntFloatHolder.class, ThreadMode.MAIN, 0, false)}));
    hashMap.put(LicenseChecker.class, new SimpleSubscriberInfo(LicenseChecker.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onLicenseStatusChangedEvent", LicenseStatusChangedEvent.class, ThreadMode.MAIN, 0, false)}));
    hashMap.put(ToolbarService.class, new SimpleSubscriberInfo(ToolbarService.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onFlashlightStateUpdate", FlashlightStateEvent.class, ThreadMode.MAIN, 0, false)}));
    // The event types are nested classes of LockingScreenManager, and they must keep those exact
    // classes for lookup to succeed.
    hashMap.put(AppLockingActivity.class, new SimpleSubscriberInfo(AppLockingActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onDismissLockingScreenEvent", LockingScreenManager.DismissLockingScreenEvent.class, ThreadMode.MAIN, 0, false), new SubscriberMethodInfo("onReInitFingerprintEvent", LockingScreenManager.ReInitFingerprintEvent.class, ThreadMode.MAIN, 0, false)}));
    hashMap.put(AppBackupManagerPresenter.class, new SimpleSubscriberInfo(AppBackupManagerPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onApkInstalledEvent", BackupDirectory.BackupEvent.class, ThreadMode.MAIN, 0, false)}));
    hashMap.put(WidgetFunctionActivity.class, new SimpleSubscriberInfo(WidgetFunctionActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onWidgetEvent", WidgetEvent.class, ThreadMode.MAIN, 0, false)}));
    hashMap.put(JunkNotificationListener.class, new SimpleSubscriberInfo(JunkNotificationListener.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onTelsaRaComplete", NotificationCleanCompleteEvent.class, ThreadMode.MAIN, 0, false), new SubscriberMethodInfo("onTelsaRaAllComplete", NotificationCleanAllCompleteEvent.class, ThreadMode.MAIN, 0, false), new SubscriberMethodInfo("onTelsaRaEnabled", NotificationCleanEnabledEvent.class, ThreadMode.MAIN, 0, false), new SubscriberMethodInfo("onTelsaRaDisabled", NotificationCleanDisabledEvent.class, ThreadMode.MAIN, 0, false)}));
    // Both methods are named onEvent. They stay separate because EventBus identifies a handler by
    // its name together with its event type.
    hashMap.put(AppListFragment.class, new SimpleSubscriberInfo(AppListFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", DataSizeStore.DataSizeEvent.class, ThreadMode.MAIN, 0, false), new SubscriberMethodInfo("onEvent", CacheSizeStore.CacheSizeEvent.class, ThreadMode.MAIN, 0, false)}));
  }

  @Override
  public final SubscriberInfo getSubscriberInfo(Class<?> cls) {
    // Classes not in the map give null. EventBus then tries its other indexes or falls back to
    // finding handlers by reflection.
    SubscriberInfo subscriberInfo = (SubscriberInfo) subscriberIndex.get(cls);
    if (subscriberInfo != null) {
      return subscriberInfo;
    }
    return null;
  }
}
