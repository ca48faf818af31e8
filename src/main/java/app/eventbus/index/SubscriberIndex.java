/*
 * Gives EventBus a prebuilt table of subscriber methods, so it can find each presenter's handlers
 * from this map. Each entry maps a presenter class to its handler method names and event types.
 * Every handler is delivered on the main thread with priority 0 and is not sticky. The table is
 * built once in the static initializer and only read afterwards.
 */
package app.eventbus.index;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import fennobex.DataHolder;
import flashlight.FlashlightStateEvent;

import phone.master.ui.presenter.BatteryPresenter;
import phone.master.ui.presenter.CleanPresenter;
import phone.master.ui.presenter.MainPresenter;

import data.wrapper.BooleanValue;
import data.wrapper.FloatIntFloatHolder;
import data.wrapper.FloatValue;
import data.wrapper.LongValue;
import data.wrapper.TimeValue;

/** Subscriber methods of the presenters, indexed by subscriber class. */
public final class SubscriberIndex implements SubscriberInfoIndex {
    public static final HashMap<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static { 
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag lets EventBus also check the subscriber's superclasses for subscriber
        // info.
        SUBSCRIBER_INDEX.put(CleanPresenter.class, new SimpleSubscriberInfo(CleanPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStorageUsageStateUpdate", DataHolder.class, ThreadMode.MAIN, 0, false),
        }));

        SUBSCRIBER_INDEX.put(MainPresenter.class, new SimpleSubscriberInfo(MainPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFlashlightStateUpdate", FlashlightStateEvent.class, ThreadMode.MAIN, 0, false),
        }));

        // BatteryPresenter takes five event types. Each handler name must match a method declared
        // in that class with the listed parameter type, or EventBus throws when the subscriber
        // registers.
        SUBSCRIBER_INDEX.put(BatteryPresenter.class, new SimpleSubscriberInfo(BatteryPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBatteryPercentChangedEvent", FloatValue.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onBatteryChargingChangedEvent", BooleanValue.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onBatteryLifeChangedEvent", TimeValue.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onBatteryChargeChangedEvent", LongValue.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onBatteryInfoUpdateEvent", FloatIntFloatHolder.class, ThreadMode.MAIN, 0, false),
        }));

    }

    @Override
    public final SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class not in the table gets null, which tells EventBus that no indexed info exists for
        // it.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
