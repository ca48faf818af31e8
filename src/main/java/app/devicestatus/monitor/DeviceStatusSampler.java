/*
 * Timer task that samples CPU, memory and battery for the device status screen and posts the
 * results to the UI. CPU load is estimated from sysfs frequency files, memory from
 * ActivityManager.MemoryInfo, and battery through BatteryInfo. CPU and memory go to the activity's
 * main handler in one WidgetUpdateTask, and the battery status goes to the battery card's view
 * queue. The task runs off the UI thread, so every screen update is posted rather than applied
 * directly.
 */
package app.devicestatus.monitor;

import android.app.ActivityManager;

import java.io.RandomAccessFile;
import java.util.TimerTask;

import app.mivenix.BatteryUpdateTask;
import app.analytics.Logger2;
import app.battery.widget.WidgetUpdateTask;
import app.device.info.AppLogHolder;
import app.devicestatus.ActivityManagerHolder;
import app.utils.BatteryInfo;

import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;

import storage.StorageSpace;

public final class DeviceStatusSampler extends TimerTask {
    public final DeviceStatusActivity activity;

    public DeviceStatusSampler(DeviceStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // cpu_used
        int cpuUsedPercentage = 0;

        DeviceStatusActivity activity = this.activity;
        Logger2 logger = AppLogHolder.LOG;
        try {
            // Core 0's maximum frequency serves as the ceiling for every core.
            RandomAccessFile randomAccessMaxCpuFreq = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
            double maxcurcpufreq = Double.parseDouble(randomAccessMaxCpuFreq.readLine());
            logger.b("maxfreq: " + maxcurcpufreq);

            randomAccessMaxCpuFreq.close();
            int nCpuCoreCount = Runtime.getRuntime().availableProcessors();
            double totalDoubleCurFreq = 0.0f;
            // A core whose file can't be read or parsed is logged and adds nothing to the sum, but
            // it still counts in the divisor below.
            for (int i = 0; i < nCpuCoreCount; i++) {
                try {
                    int finalI = i;
                    RandomAccessFile randomAccessFileCurrentCpuFreq = new RandomAccessFile("/sys/devices/system/cpu/cpu" + finalI + "/cpufreq/scaling_cur_freq", "r");
                    String tmpDoubleCurFreq = randomAccessFileCurrentCpuFreq.readLine();
                    logger.b("curFreg " + i + ": " + tmpDoubleCurFreq);
                    double curFreqValue = Double.parseDouble(tmpDoubleCurFreq);
                    totalDoubleCurFreq = totalDoubleCurFreq + curFreqValue;
                    randomAccessFileCurrentCpuFreq.close();
                } catch (Exception e) {
                    logger.c(null, e);
                }
            }
            // Average current frequency as a percentage of the maximum. For example, 4 cores at
            // 1000000 each with a maximum of 2000000 give 4000000*100/(4*2000000) = 50. The cast
            // truncates toward zero.
            cpuUsedPercentage = (int) (totalDoubleCurFreq * 100.0 / (nCpuCoreCount * maxcurcpufreq));
        } catch (Exception e) {
            logger.c(null, e);
        }
        ActivityManagerHolder activityManagerHolder = ActivityManagerHolder.getInstance(activity);

        // memory_used
        StorageSpace memory_storage = null;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManagerHolder.activityManager.getMemoryInfo(memoryInfo);
        long l = memoryInfo.totalMem;
        long j = memoryInfo.availMem;
        // memory_storage stays null unless both values are positive, and WidgetUpdateTask then
        // receives that null.
        if (l > 0 && j > 0) {
            memory_storage = new StorageSpace(l, j);
        }
        // cpu and memory usage
        activity.mainHandler.post(new WidgetUpdateTask(activity, cpuUsedPercentage, memory_storage, 1));

        // battery_usage
        BatteryInfo.BatteryStatus batteryStatus = BatteryInfo.getBatteryStatus(activity);
        // No battery update is posted when no status is available.
        if (batteryStatus != null) {
            activity.batteryInfoCard.post(new BatteryUpdateTask(5, activity, batteryStatus));
        }
    }
}
