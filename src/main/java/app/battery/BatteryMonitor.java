/*
 * Tracks the battery percent and charging state and estimates either the time left on battery or
 * the time to a full charge. Battery-changed broadcasts feed onBatteryChanged, which stores the
 * new values and posts each change on the default EventBus; a switch between charging and
 * discharging empties the sample list of the mode being left and recomputes at once.
 * updateChargeTime and updateDrainTime turn the first and last entries of their sample list into a
 * percent-per-minute speed, clamp it to RemoteConfig bounds, save it in the "battery" preferences
 * and post the estimate. With too few samples, or samples that don't move the right way, they fall
 * back on the saved or configured speed. getInstance hands out one shared instance, and nothing is
 * received or sampled until start() runs.
 */
package app.battery;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

import app.mivenix.UiActionTask;
import app.analytics.CrashReporter;
import app.analytics.Logger2;
import org.greenrobot.eventbus.EventBus;
import app.remoteconfig.RemoteConfig;
import widget.WidgetPinHelper;
import data.wrapper.BooleanValue;
import data.wrapper.FloatValue;
import data.wrapper.LongValue;
import data.wrapper.TimedScale;
import data.wrapper.TimeValue;
import ora.lib.widget.provider.BatteryCurrentWidgetProvider;
import ora.lib.widget.provider.BatteryInfoWidgetProvider;
import ora.lib.widget.provider.EstimatedBatteryWidgetProvider;

public final class BatteryMonitor {
    public static final Logger2 logger = Logger2.logLevel(BatteryMonitor.class);

    /**
     * Holds only the application context, so the static reference keeps no Activity alive;
     * volatile is needed for the double-checked locking in getInstance.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile BatteryMonitor instance;

    public final Context appContext;
    public final BatteryManager batteryManager;
    public final Handler mainHandler;
    /**
     * Percent computed as level * 100 / scale from the last real broadcast; stays 0 until one is
     * handled, and getBatteryPercent may return a debug value instead.
     */
    public float batteryPercent = 0;
    /**
     * Written in onBatteryChanged; volatile so readers on other threads, such as the Timer
     * threads, see the latest value.
     */
    public volatile boolean charging = false;
    public int batteryStatus;
    /**
     * Estimated milliseconds until empty; rewritten only by updateDrainTime.
     */
    public long drainTimeMillis = 0;

    /**
     * Non-null once start() has run, which is how a second start() call is detected.
     */
    public Timer timer;
    /**
     * Estimated milliseconds until 100%; written by updateChargeTime and scaled by
     * getRandomizedChargeTime.
     */
    public long chargeTimeMillis = 0;
    public Timer chargeTimer;
    /**
     * Each list is locked on itself while it is read or cleared. Only its first and last entries
     * enter the speed, with rate used as percent and start as a millisecond time.
     */
    public final ArrayList<TimedScale> drainSamples = new ArrayList<>();
    public final ArrayList<TimedScale> chargeSamples = new ArrayList<>();
    public int chargeLevel;

    public BatteryMonitor(Context context) {
        // The application context is kept, so the singleton never holds on to the caller's
        // Activity or Service.
        appContext = context.getApplicationContext();
        batteryManager = (BatteryManager) appContext.getSystemService(Context.BATTERY_SERVICE);

        // Lets UiActionTask run on the main thread whichever thread changes the battery state.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads from both creating one.
     */
    public static BatteryMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (BatteryMonitor.class) {
                if (instance == null) {
                    instance = new BatteryMonitor(context);
                }
            }
        }
        return instance;
    }

    /**
     * Starts watching the battery for the whole process: the battery broadcasts update the state,
     * current, voltage and temperature are read every second (the per-second, per-minute and
     * per-hour records), and the percent is sampled every minute for the drain and charge
     * estimates. The state starts from the sticky broadcast, so the first sample reads the real
     * percent. A second call does nothing.
     */
    public synchronized void start() {
        // The method is synchronized, so two concurrent calls cannot both pass this check and
        // register two receivers.
        if (timer != null) {
            return;
        }
        onBatteryChanged(appContext.registerReceiver(new BatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
        timer = new Timer();
        timer.schedule(new BatterySampleTask(this), 0L, 1000L);
        timer.schedule(new DrainSampleTask(this), 0L, 60000L);
        chargeTimer = new Timer();
        chargeTimer.schedule(new ChargeSampleTask(this), 0L, 60000L);
    }

    // The input is in tenths of a degree Celsius; tempType 1 returns Celsius, anything else Fahrenheit.
    public static float convertTemperature(float centigradeTemperature, int tempType) {
        // Readings at or below zero give -1 rather than a converted value. For example, 315 gives
        // 31.5 for tempType 1, and 31.5 * 1.8 + 32 = 88.7 otherwise.
        if (centigradeTemperature <= 0) {
            return -1;
        }
        if (tempType == 1) {
            return centigradeTemperature / 10;
        }
        return centigradeTemperature / 10 * 1.8f + 32;
    }

    public void updateChargeTime() {
        // Only meaningful while charging; otherwise chargeTimeMillis keeps its last value.
        if (!charging) {
            return;
        }
        // The lock keeps the list from being cleared between the size check and reading its first
        // and last entries.
        synchronized (chargeSamples) {
            // Fallback: the speed saved by the last measurement wins, else the RemoteConfig
            // average passed with 0.556. At 40% and 0.556 %/min: 60 * 60000 / 0.556 is about
            // 6,474,820 ms, roughly 108 minutes.
            if (chargeSamples.size() < 2) {
                double chargePercentPerMinuteAvg = RemoteConfig.getInstance().getDouble(0.556, "BatteryChargeSpeedPerMinuteAvg");
                SharedPreferences sharedPreferences = appContext.getSharedPreferences("battery", Context.MODE_PRIVATE);
                double chargePercentPerMinuteFromConfig = sharedPreferences != null
                        ? sharedPreferences.getFloat("battery_charge_speed", (float) chargePercentPerMinuteAvg)
                        : (float) chargePercentPerMinuteAvg;
                logger.debug("No enough battery charge data records, use default battery charge speed, speedPerMinute: " + chargePercentPerMinuteFromConfig);
                chargeTimeMillis = (long) ((100 - getBatteryPercent()) * 60000f / chargePercentPerMinuteFromConfig);
                EventBus.getDefault().post(new LongValue(chargeTimeMillis));
                return;
            }

            TimedScale firstTimedScale = chargeSamples.get(0);
            TimedScale lastTimedScale = chargeSamples.get(chargeSamples.size() - 1);
            // The percent gained between the first and last sample; zero or less (flat or falling)
            // yields no usable speed, so the same fallback applies.
            float sample = lastTimedScale.rate - firstTimedScale.rate;
            if (sample <= 0) {
                double chargePercentPerMinuteAvg = RemoteConfig.getInstance().getDouble(0.556, "BatteryChargeSpeedPerMinuteAvg");
                SharedPreferences sharedPreferences = appContext.getSharedPreferences("battery", Context.MODE_PRIVATE);
                double chargePercentPerMinuteFromConfig = sharedPreferences != null
                        ? sharedPreferences.getFloat("battery_charge_speed", (float) chargePercentPerMinuteAvg)
                        : (float) chargePercentPerMinuteAvg;
                logger.info("Battery does not increase, fail to calculate battery charge time, speedPerMinute: " + chargePercentPerMinuteFromConfig);
                chargeTimeMillis = (long) ((100 - getBatteryPercent()) * 60000f / chargePercentPerMinuteFromConfig);
                EventBus.getDefault().post(new LongValue(chargeTimeMillis));
                return;
            }

            long timePassed = lastTimedScale.start - firstTimedScale.start;
            // Example: 40% at start 0 and 46% at start 600000 give 6 * 60000 / 600000 = 0.6 % per
            // minute.
            double chargePercentPerMinute = sample * (float) (60 * 1000) / timePassed;

            double chargePercentPerMinuteMin = RemoteConfig.getInstance().getDouble(0.333, "BatteryChargeSpeedPerMinuteMin");
            // Despite its name, min holds the speed raised to the lower bound; the next step caps
            // it, so with bounds 0.333 and 1.670 a measured 2.5 becomes 1.670 and 0.1 becomes
            // 0.333.
            double min = Math.max(chargePercentPerMinuteMin, chargePercentPerMinute);

            double chargePercentPerMinuteMax = RemoteConfig.getInstance().getDouble(1.670, "BatteryChargeSpeedPerMinuteMax");
            chargePercentPerMinute = Math.min(chargePercentPerMinuteMax, min);

            SharedPreferences sharedPreferences = appContext.getSharedPreferences("battery", Context.MODE_PRIVATE);
            // Saving the clamped speed lets a later fallback, such as the next charge with fewer
            // than two samples, start from it.
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putFloat("battery_charge_speed", (float) chargePercentPerMinute);
                editor.apply();
            }
            // Example: at 46% and 0.6 % per minute, 54 * 60000 / 0.6 = 5,400,000 ms, so 90 minutes
            // are logged.
            chargeTimeMillis = (long) ((100 - getBatteryPercent()) * 60000f / chargePercentPerMinute);
            logger.info("New battery charge speed, speedPerMinute: " + chargePercentPerMinute + ", time: " + chargeTimeMillis / 60000 + " minutes");
            EventBus.getDefault().post(new LongValue(chargeTimeMillis));
        }
    }

    /**
     * Each broadcast first refreshes the state, then asks the three pinned widget providers to
     * redraw with it.
     */
    public final class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            onBatteryChanged(intent);
            WidgetPinHelper.updatePinnedWidget(context, EstimatedBatteryWidgetProvider.class);
            WidgetPinHelper.updatePinnedWidget(context, BatteryCurrentWidgetProvider.class);
            WidgetPinHelper.updatePinnedWidget(context, BatteryInfoWidgetProvider.class);
        }
    }

    public Intent getBatteryStatusIntent() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        try {
            // With a null receiver this only returns the current sticky battery intent and
            // registers nothing; any exception is recorded and null returned.
            return appContext.registerReceiver(null, filter);
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }
        return null;
    }

    // Returns between 80% and 90% of the estimated charge time.
    public long getRandomizedChargeTime() {
        double ratioMax = 0.9;
        Random random = new Random();
        // nextFloat is in [0, 1), so ratio is in (0.8, 0.9]. For example, with 5,400,000 ms and
        // nextFloat 0.5 the ratio is 0.85, giving 4,590,000 ms.
        double ratio = ratioMax - random.nextFloat() * 0.1;

        long randomizedTimeMillis = (long) (chargeTimeMillis * ratio);
        return randomizedTimeMillis;
    }

    public String getPluggedType() {
        // Null when the sticky intent could not be read.
        Intent batteryInfo = getBatteryStatusIntent();
        if (batteryInfo == null) {
            return null;
        }

        // A missing extra gives -1, which falls to the default branch, is reported and returns
        // "Undefined".
        int plugged = batteryInfo.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        String plugType;
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                logger.debug("BATTERY_PLUGGED_AC");
                plugType = "AC";
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                logger.debug("BATTERY_PLUGGED_WIRELESS");
                plugType = "Wireless";
                break;
            case BatteryManager.BATTERY_PLUGGED_DOCK:
                logger.debug("BATTERY_PLUGGED_DOCK");
                plugType = "Dock";
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                logger.debug("BATTERY_PLUGGED_USB");
                plugType = "USB";
                break;
            case 0:
                logger.debug("not plugged in to a power source, on battery");
                plugType = "On Battery";
                break;
            default:
                logger.error("unknown battery plugged: " + plugged, null);
                CrashReporter.getInstance().recordException(new IllegalArgumentException("Unknown plugged state: " + plugged));
                plugType = "Undefined";
        }
        return plugType;
    }

    public void updateDrainTime() {
        // The drain estimate is only kept up while on battery; during charging drainTimeMillis
        // keeps its last value.
        if (charging) {
            return;
        }

        synchronized (drainSamples) {
            // Fallback: the saved speed wins, else the RemoteConfig average passed with 0.1. At
            // 50% and 0.1 %/min: 50 * 60000 / 0.1 = 30,000,000 ms, 500 minutes.
            if (drainSamples.size() < 2) {
                double speedPerMinuteAvg = RemoteConfig.getInstance().getDouble(0.1, "BatteryDrainSpeedPerMinuteAvg");
                SharedPreferences sharedPreferences = appContext.getSharedPreferences("battery", Context.MODE_PRIVATE);
                double speedPerMinuteFromLocal = sharedPreferences != null
                        ? sharedPreferences.getFloat("battery_drain_speed", (float) speedPerMinuteAvg)
                        : (float) speedPerMinuteAvg;
                logger.debug("No enough battery life data records, use default battery drain speed, speed: " + speedPerMinuteFromLocal);
                drainTimeMillis = (long) (getBatteryPercent() * 60000f / speedPerMinuteFromLocal);
                EventBus.getDefault().post(new TimeValue(drainTimeMillis));
                return;
            }

            TimedScale firstTimedScale = drainSamples.get(0);
            TimedScale lastTimedScale = drainSamples.get(drainSamples.size() - 1);
            // The percent lost from the first sample to the last; a flat or rising level gives no
            // drain speed and uses the same fallback.
            float sample = firstTimedScale.rate - lastTimedScale.rate;
            if (sample <= 0) {
                double speedPerMinuteAvg = RemoteConfig.getInstance().getDouble(0.1, "BatteryDrainSpeedPerMinuteAvg");
                SharedPreferences sharedPreferences = appContext.getSharedPreferences("battery", Context.MODE_PRIVATE);
                double speedPerMinuteFromLocal = sharedPreferences != null
                        ? sharedPreferences.getFloat("battery_drain_speed", (float) speedPerMinuteAvg)
                        : (float) speedPerMinuteAvg;
                logger.info("Battery does not reduce, fail to calculate battery life, speedPerMinute: " + speedPerMinuteFromLocal);
                drainTimeMillis = (long) (getBatteryPercent() * 60000f / speedPerMinuteFromLocal);
                EventBus.getDefault().post(new TimeValue(drainTimeMillis));
                return;
            }

            long timePassed = lastTimedScale.start - firstTimedScale.start;
            // Example: 80% to 77% over 1,800,000 ms gives 3 * 60000 / 1800000 = 0.1 % per minute.
            double speedPerMinute = sample * (60 * 1000f) / timePassed;
            logger.debug("usedBattery: " + sample + ", timePassed: " + timePassed + ", speedPerMinute: " + speedPerMinute);

            double speedPerMinuteMin = RemoteConfig.getInstance().getDouble(0.069, "BatteryDrainSpeedPerMinuteMin");
            double speedPerMinuteMax = RemoteConfig.getInstance().getDouble(0.556, "BatteryDrainSpeedPerMinuteMax");
            // Keeps the speed within the RemoteConfig bounds passed with 0.069 and 0.556, so an
            // idle or very busy stretch cannot give an extreme estimate.
            if (speedPerMinute < speedPerMinuteMin) {
                speedPerMinute = speedPerMinuteMin;
            } else if (speedPerMinute > speedPerMinuteMax) {
                speedPerMinute = speedPerMinuteMax;
            }
            SharedPreferences sharedPreferences = appContext.getSharedPreferences("battery", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putFloat("battery_drain_speed", (float) speedPerMinute);
                editor.apply();
            }
            // Example: at 77% and 0.1 % per minute, 77 * 60000 / 0.1 = 46,200,000 ms, 770 minutes.
            drainTimeMillis = (long) (getBatteryPercent() * 60000f / speedPerMinute);
            logger.info("New battery drain speed, speedPerMinute: " + speedPerMinute + ", time: " + drainTimeMillis / 60000 + " minutes");
            EventBus.getDefault().post(new TimeValue(drainTimeMillis));
            // Unlike the fallback paths, only a measured speed also posts this UI task.
            mainHandler.post(new UiActionTask(this, 5));
        }
    }

    public float getBatteryPercent() {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("battery", Context.MODE_PRIVATE);
        // The "is_debugging_battery" flag swaps in a stored percent, 20 when none is set; the real
        // field is left untouched.
        if (sharedPreferences == null || !sharedPreferences.getBoolean("is_debugging_battery", false)) {
            return batteryPercent;
        }
        return sharedPreferences.getInt("debug_battery_percent", 20);
    }

    public boolean isCharging() {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("battery", Context.MODE_PRIVATE);
        // Same debug flag as getBatteryPercent, replacing the real state with a stored one.
        if (sharedPreferences == null || !sharedPreferences.getBoolean("is_debugging_battery", false)) {
            return charging;
        }
        return sharedPreferences.getBoolean("debug_battery_is_charging", false);
    }

    public void onBatteryChanged(Intent batteryChangeIntent) {
        // Null arrives when registerReceiver in start() found no sticky broadcast.
        if (batteryChangeIntent == null) {
            return;
        }

        SharedPreferences sharedPreferences = appContext.getSharedPreferences("battery", Context.MODE_PRIVATE);
        // In debug mode only the stored values are posted; the fields, the sample lists and the
        // estimates are not touched.
        if (sharedPreferences != null && sharedPreferences.getBoolean("is_debugging_battery", false)) {
            EventBus.getDefault().post(new FloatValue(sharedPreferences.getInt("debug_battery_percent", 20)));
            EventBus.getDefault().post(new BooleanValue(sharedPreferences.getBoolean("debug_battery_is_charging", false)));
            return;
        }

        int level = batteryChangeIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryChangeIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Example: level 150 on a scale of 200 gives 75.0.
        float batteryPercentNow = (float) (100 * level) / scale;

        // Posting only on change keeps repeated broadcasts at the same level from flooding
        // subscribers.
        if (batteryPercent != batteryPercentNow) {
            batteryPercent = batteryPercentNow;
            EventBus.getDefault().post(new FloatValue(batteryPercent));
            mainHandler.post(new UiActionTask(this, 5));
        }

        int status = batteryChangeIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int plugged = batteryChangeIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean chargingNow;
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                chargingNow = true;
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                chargingNow = false;
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
            // Full, not-charging and unknown statuses count as charging when a power source is
            // plugged in; dock counts only on Android 13 (API 33) and later.
            case BatteryManager.BATTERY_STATUS_UNKNOWN: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    chargingNow = plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == BatteryManager.BATTERY_PLUGGED_DOCK || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
                } else {
                    chargingNow = plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
                }
                break;
            }
            // An unlisted status is reported and treated as on battery.
            default:
                chargingNow = false;
                CrashReporter.getInstance().recordException(new IllegalArgumentException("Unknown battery status: " + status));
                break;
        }

        // Only a real transition clears samples and recomputes; repeated broadcasts in the same
        // state fall through.
        if (charging != chargingNow) {
            charging = chargingNow;
            // Empties the sample list of the mode being left, so its old samples are not mixed
            // into a later session of that mode.
            if (charging) {
                synchronized (drainSamples) {
                    drainSamples.clear();
                }
            } else {
                synchronized (chargeSamples) {
                    chargeSamples.clear();
                }
            }
            EventBus.getDefault().post(new BooleanValue(chargingNow));

            // Posts an estimate for the new mode right away, normally from the fallback speed
            // since its sample list is short or empty.
            if (charging) {
                updateChargeTime();
            } else {
                updateDrainTime();
            }
        }
    }
}
