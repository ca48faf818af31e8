/*
 * Binds the battery screen to a BatteryMonitor and keeps it current from two sources: a one-time
 * pull in refreshBatteryInfo, and EventBus pushes to the @Subscribe handlers. EventBus routes each
 * posted object by its parameter type. A posted LongValue, BooleanValue, FloatIntFloatHolder,
 * TimeValue or FloatValue reaches the matching handler on the main thread. Calls must come in
 * order: bindView sets batteryInfo, refreshBatteryInfo does the first pull and registers for
 * events, and unregisterEvents drops the subscription.
 */
package ora.lib.battery.ui.presenter;

import android.content.Intent;

import app.contextview.BatteryInfoView;

import data.wrapper.BooleanValue;
import data.wrapper.FloatIntFloatHolder;
import data.wrapper.FloatIntFloatValue;
import data.wrapper.FloatValue;
import data.wrapper.LongValue;
import data.wrapper.TimeValue;

import app.battery.BatteryMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.analytics.Logger2;

import org.greenrobot.eventbus.ThreadMode;

import mvp.BasePresenter;

import mvp.BaseView;

/**
 * Presenter for the battery info screen; it forwards battery events and polled battery state to
 * the bound BatteryInfoView, and every update is skipped while no view is attached.
 */
public class BatteryInfoMainPresenter extends BasePresenter {
  public static final Logger2 LOG = new Logger2( "BatteryInfoMainPresenter");
  public BatteryMonitor batteryInfo;

  /**
   * The isRegistered check lets this run whether or not a refresh ever registered the presenter,
   * and as many times as the caller likes.
   */
  @Override
  public final void unregisterEvents() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public final void bindView(BaseView baseView) {
    // The view must be a BatteryInfoView; batteryInfo stays null until this runs, so refreshBatteryInfo
    // and the charging handler depend on bindView having been called first.
    batteryInfo = BatteryMonitor.getInstance(((BatteryInfoView) baseView).getContext());
    // The monitor runs for the rest of the process once started; a second start does nothing.
    batteryInfo.start();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBatteryChargeChangedEvent(LongValue longValue) {
    StringBuilder sb = new StringBuilder();
    sb.append("==> onBatteryChargeChangedEvent, howLongToBeFull: ");
    sb.append(longValue.value);
    LOG.debug(sb.toString());
    BatteryInfoView view = (BatteryInfoView) this.view;
    if (view != null) {
      view.setStartTime(longValue.value);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBatteryChargingChangedEvent(BooleanValue booleanValue) {
    StringBuilder sb = new StringBuilder();
    sb.append("==> onBatteryChargingChangedEvent, isCharging: ");
    sb.append(booleanValue.value);
    LOG.debug(sb.toString());
    BatteryInfoView view = (BatteryInfoView) this.view;
    if (view != null) {
      // The plug type comes from the monitor, because the event carries only the charging flag.
      // With no plug type the view keeps whatever option it showed before.
      String pluggedType = this.batteryInfo.getPluggedType();
      if (pluggedType != null) {
        view.setOption(pluggedType, booleanValue.value);
      }
    }
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBatteryInfoUpdateEvent(FloatIntFloatHolder floatIntFloatHolder) {
    LOG.debug("==> onBatteryInfoUpdateEvent");
    BatteryInfoView baseView = (BatteryInfoView) this.view;
    if (baseView != null) {
      FloatIntFloatValue info = floatIntFloatHolder.value;
      this.batteryInfo.getBatteryPercent();
      baseView.showBatteryReadings(info);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBatteryLifeChangedEvent(TimeValue timeValue) {
    StringBuilder sb = new StringBuilder();
    sb.append("==> onBatteryLifeChangedEvent, batteryLife: ");
    sb.append(timeValue.value);
    LOG.debug(sb.toString());
    BatteryInfoView view = (BatteryInfoView) this.view;
    if (view != null) {
      view.setEndTime(timeValue.value);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBatteryPercentChangedEvent(FloatValue floatValue) {
    StringBuilder sb = new StringBuilder();
    sb.append("==> onBatteryPercentChangedEvent, percent: ");
    sb.append(floatValue.value);
    LOG.debug(sb.toString());
    BatteryInfoView view = (BatteryInfoView) this.view;
    if (view != null) {
      view.setScale(floatValue.value);
    }
  }

  /**
   * Pulls the current state so the screen is filled before any event arrives. The order is
   * percent, then the plug option, then either the charge time or the drain time, then health,
   * technology and voltage from the monitor's battery status intent.
   */
  @Override
  public final void refreshBatteryInfo() {
    BatteryInfoView view = (BatteryInfoView) this.view;
    if (view != null) {
      view.setScale(this.batteryInfo.getBatteryPercent());
      boolean isCharging = this.batteryInfo.isCharging();
      String pluggedType = this.batteryInfo.getPluggedType();
      if (pluggedType != null) {
        view.setOption(pluggedType, isCharging);
      }
      // While charging, the time to full goes to setStartTime, the same target the LongValue
      // handler uses. Otherwise the drain estimate goes to setEndTime, as the TimeValue handler
      // does.
      if (isCharging) {
        view.setStartTime(batteryInfo.getRandomizedChargeTime());
      } else {
        view.setEndTime(this.batteryInfo.drainTimeMillis);
      }
      // The extras use the standard battery-changed keys, and -1 stands for an absent value. Only
      // a positive health or voltage reaches the view, and a missing technology string is skipped.
      // Each read fetches the intent again, so a null result drops only that one field.
      Intent healthIntent = this.batteryInfo.getBatteryStatusIntent();
      int voltage = -1;
      int health;
      if (healthIntent == null) {
        health = -1;
      } else {
        health = healthIntent.getIntExtra("health", -1);
      }
      if (health > 0) {
        view.setThemeRes(health);
      }
      Intent technologyIntent = this.batteryInfo.getBatteryStatusIntent();
      String technology;
      if (technologyIntent == null) {
        technology = null;
      } else {
        technology = technologyIntent.getStringExtra("technology");
      }
      if (technology != null) {
        view.setTitle(technology);
      }
      Intent voltageIntent = this.batteryInfo.getBatteryStatusIntent();
      if (voltageIntent != null) {
        voltage = voltageIntent.getIntExtra("voltage", -1);
      }
      if (voltage > 0) {
        view.setCount(voltage);
      }
      // Registration happens only here, after the first full pull, so events start once the view
      // already holds a complete picture. The check makes repeated refreshes register just once.
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }
    }
  }
  @Override
  public final void onPresenterPaused() {}
}
