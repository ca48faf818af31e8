/*
 * Adds two time limits to reminders: a first-notify delay after install and a minimum interval
 * between two reminders of one type. Both come from remote config, with defaults of 5 minutes and
 * 24 hours. Subclasses store and read their own last-remind time, which onShown(true) writes.
 */
package app.notify;

import android.content.Context;

import app.remoteconfig.RemoteConfig;
import app.support.InstallTimeStore;

public abstract class TimedReminder extends NotificationReminder {
    public TimedReminder(Context context, boolean cancelExisting) {
        super(context, cancelExisting);
    }

    public long getRemindInterval() {
        return RemoteConfig.getInstance().getTime(24 * 60 * 60 * 1000L, "app", "NotificationRemindIntervalOfEachType");
    }

    public abstract long getLastRemindTime();

    public abstract void saveLastRemindTime(long time);

    @Override
    public boolean shouldRemind() {
        if (!isEnabled()) {
            return false;
        }
        if (System.currentTimeMillis() - InstallTimeStore.getInstallTime(mContext) < RemoteConfig.getInstance().getTime(5 * 60 * 1000L, "app", "FirstNotifyIntervalSinceInstall")) {
            return false;
        }
        long remindInterval = getRemindInterval();
        // A zero or negative interval from remote config turns the reminder off.
        if (remindInterval <= 0) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // With a 24-hour interval, a reminder sent at 10:00 yesterday blocks until just after
        // 10:00 today.
        long lastRemindTime = getLastRemindTime();
        // Remind again only once the interval has passed, or when the clock was set back
        if (currentTimeMillis >= lastRemindTime && currentTimeMillis - lastRemindTime <= remindInterval) {
            return false;
        }
        return true;
    }

    @Override
    public final void onShown(boolean shown) {
        if (shown) {
            saveLastRemindTime(System.currentTimeMillis());
        }
    }
}
