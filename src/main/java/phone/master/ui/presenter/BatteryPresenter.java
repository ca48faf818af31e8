/*
 * Feeds a battery view with battery level, charging state and time estimates. attachView takes the
 * BatteryMonitor singleton, and onStart pushes a snapshot of the current values and registers for
 * EventBus updates. The subscriber methods forward those updates on the main thread until onStop
 * unregisters. attachView must run before onStart, because onStart reads from the monitor.
 */
package phone.master.ui.presenter;

import data.wrapper.BooleanValue;
import data.wrapper.FloatIntFloatHolder;
import data.wrapper.FloatValue;
import data.wrapper.LongValue;
import data.wrapper.TimeValue;

import app.ui.callback.PlayerView2;

import app.analytics.Logger2;

import app.battery.BatteryMonitor;

import mvp.BasePresenter;

import mvp.BaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryPresenter extends BasePresenter {

    public static final Logger2 log = new Logger2("BatteryPresenter");
    public BatteryMonitor batteryHelper;

    @Override
    public final void attachView(BaseView view) {
        // The monitor singleton is fetched with the view's context; the cast throws if the view is
        // not a PlayerView2.
        batteryHelper = BatteryMonitor.getInstance(((PlayerView2) view).getContext());
    }


    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
        PlayerView2 iBatteryFragment = ((PlayerView2) view);
        if (iBatteryFragment == null) {
            return;
        }

        // Takes a snapshot before listening for events. The percent goes to setPlaybackSpeed and
        // the charging state to setKeepScreenOn. Then the charge time is sent while charging, or
        // drainTimeMillis while not charging.
        iBatteryFragment.setPlaybackSpeed(batteryHelper.getBatteryPercent());

        boolean charging = batteryHelper.isCharging();
        iBatteryFragment.setKeepScreenOn(charging);

        if (charging) {
            iBatteryFragment.seekTo(batteryHelper.getRandomizedChargeTime());
        } else {
            iBatteryFragment.setPositionMs(batteryHelper.drainTimeMillis);
        }

        // EventBus throws if the same object registers twice, so repeated onStart calls check
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        // Unregistering here keeps events from reaching a view once it has stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryLifeChangedEvent(TimeValue event) {
        log.d("==> onBatteryLifeChangedEvent, batteryLife: " + event.value);

        // Each handler re-checks the view and drops the event when the view is null.
        PlayerView2 iBatteryFragment = ((PlayerView2) view);
        if (iBatteryFragment == null) {
            return;
        }

        iBatteryFragment.setPositionMs(event.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChargeChangedEvent(LongValue event) {
        log.d("==> onBatteryChargeChangedEvent, howLongToBeFull: " + event.value);

        PlayerView2 iBatteryFragment = ((PlayerView2) view);
        if (iBatteryFragment == null) {
            return;
        }

        // Charge-time updates go to seekTo, the same method onStart uses while charging.
        iBatteryFragment.seekTo(event.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryPercentChangedEvent(FloatValue event) {
        log.d("==> onBatteryPercentChangedEvent, percent: " + event.value);

        PlayerView2 iBatteryFragment = ((PlayerView2) view);
        if (iBatteryFragment == null) {
            return;
        }

        iBatteryFragment.setPlaybackSpeed(event.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChargingChangedEvent(BooleanValue event) {
        log.d("==> onBatteryChargingChangedEvent, isCharging: " + event.value);

        PlayerView2 iBatteryFragment = ((PlayerView2) view);
        if (iBatteryFragment == null) {
            return;
        }

        iBatteryFragment.setKeepScreenOn(event.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryInfoUpdateEvent(FloatIntFloatHolder event) {
        log.d("==> onBatteryInfoUpdateEvent");

        PlayerView2 iBatteryFragment = ((PlayerView2) view);
        if (iBatteryFragment == null) {
            return;
        }

        batteryHelper.getBatteryPercent();
        // The event's value is passed on to setPlaybackCallback.
        iBatteryFragment.setPlaybackCallback(event.value);
    }

}
