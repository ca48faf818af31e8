/*
 * Runnable whose taskType chooses one of three jobs and decides how the untyped target, intArg and
 * objArg are read. Type 0 passes intArg and objArg to a profile installer diagnostics callback.
 * Type 1 fills a device status screen with temperature and CPU text, RAM usage from the given
 * StorageSpace, and disk usage, reading the temperature from a sensor file or else from the
 * battery broadcast. Any other type builds RemoteViews for a battery info widget, drawing a
 * battery fill image and a current chart, and pushes them to widget id intArg.
 */
package app.battery.widget;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.TextView;

import util.IoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;
import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.widget.provider.BatteryInfoWidgetProvider;
import ora.lib.widget.view.BatteryInfoWidgetView;

import phone.clean.master.battery.antivirus.ora.R;

import app.analytics.Logger2;
import battery.BatteryHistory;
import app.battery.BatteryMonitor;
import app.device.info.StorageUtils;
import app.foreground.DimensionUtils;
import app.foreground.StringUtils;
import support.BatteryReceiver;
import app.support.InstallTimeStore;
import app.utils.ListUtils;
import text.SpannableBuilder;
import compat.CompatUtils;
import storage.StorageSpace;
import ora.swipeclean.ui.AlbumOrWidgetMapper;
import thermal.TemperatureSensor;
import util.MapBuilder;
import androidx.profileinstaller.ProfileInstaller;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import chart.CurrentChartView;

public final class WidgetUpdateTask implements Runnable {
    /**
     * Branch selector; 0 and 1 have cases, and every other value takes the widget path.
     */
    public final int taskType;
    /**
     * Per branch: the diagnostics callback, the DeviceStatusActivity, or the AppWidgetManager.
     */
    public final Object target;
    /**
     * Per branch: the result code, the CPU usage value, or the app widget id.
     */
    public final int intArg;
    /**
     * Per branch: the result data, the StorageSpace for the RAM line, or the Context used to build
     * the widget.
     */
    public final Object objArg;

    public WidgetUpdateTask(Object target, int intArg, Object objArg, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.intArg = intArg;
        this.objArg = objArg;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ((ProfileInstaller.DiagnosticsCallback) target).onResultReceived(intArg, objArg);
                break;
            case 1:
                {
                    DeviceStatusActivity activity = (DeviceStatusActivity)target;
                    int cpuUsage = intArg;
                    StorageSpace storage = (StorageSpace)objArg;

                    int defaultValue = DeviceStatusActivity.DEFAULT_VALUE;

                    int tempUnit = InstallTimeStore.getTemperatureUnit(activity);
                    boolean isCelsius = (tempUnit == 1);
                    // Unit 1 means Celsius here; every other value is treated as Fahrenheit, both
                    // for the symbol and for the conversion below.
                    String unitSymbol = isCelsius ? "\u2103" : "\u2109";

                    float temperature;
                    // Creates the shared sensor instance on first use; the second null check
                    // inside the lock stops two threads from both creating it.
                    if (TemperatureSensor.instance == null) {
                        synchronized (TemperatureSensor.class) {
                            if (TemperatureSensor.instance == null) {
                                TemperatureSensor.instance = new TemperatureSensor(activity);
                            }
                        }
                    }
                    TemperatureSensor sensor = TemperatureSensor.instance;

                    // Once the sensor is marked unavailable, its files are not read again while
                    // the static flag stays set, and the battery broadcast below is used instead.
                    if (TemperatureSensor.unavailable) {
                        temperature = -1f;
                    } else {
                        String sensorPath = TemperatureSensor.sensorPath;
                        Logger2 logger = TemperatureSensor.logger;

                        // A path cached by an earlier probe is read directly. The file holds
                        // thousandths of a degree, so 35000 becomes 35.0. A read or parse failure
                        // gives -1, which then marks the sensor unavailable.
                        if (sensorPath != null) {
                            BufferedReader br = null;

                            try {
                                br = new BufferedReader(new InputStreamReader(new FileInputStream(TemperatureSensor.sensorPath)));
                                int milliDegrees = Integer.parseInt(br.readLine());
                                temperature = (float) (milliDegrees / 1000.0D);
                            } catch (Exception e) {
                                logger.error(null, e);
                                temperature = -1.0F;
                            } finally {
                                IoUtils.closeQuietly(br);
                            }
                        } else {
                            // Probe the candidate files and remember the first one with a plausible reading
                            String[] sensorPaths = TemperatureSensor.sensorPaths;
                            int len = sensorPaths.length;
                            temperature = -1f;
                            for (int i = 0; i < len; i++) {
                                String path = sensorPaths[i];
                                File file = new File(path);
                                if (file.exists()) {
                                    BufferedReader br = null;
                                    try {
                                        br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                                        float tempFromFile = (float) (Integer.parseInt(br.readLine()) / 1000.0D);

                                        // Only readings strictly between 10 and 60 degrees count,
                                        // so a file reading 5000 (5.0) or 65000 (65.0) is passed
                                        // over and the next candidate is tried.
                                        if (tempFromFile > 10.0F && tempFromFile < 60.0F) {
                                            logger.info("Found temperature file, path: " + path);
                                            // Caching the path lets later runs take the direct
                                            // read branch above.
                                            TemperatureSensor.sensorPath = path;
                                            temperature = tempFromFile;
                                            break;
                                        }
                                    } catch (Exception e) {
                                        logger.error(null, e);
                                    } finally {
                                        IoUtils.closeQuietly(br);
                                    }
                                }
                            }
                        }

                        // Nothing usable was found, so later runs skip the sensor files entirely.
                        if (temperature < 0.0F) {
                            TemperatureSensor.unavailable = true;
                        }
                    }

                    // Covers both a missing sensor reading and a reading of exactly zero.
                    if (temperature <= 0.0F) {
                        BatteryReceiver receiver = new BatteryReceiver();
                        Context context = sensor.context;
                        // Registering for the sticky battery broadcast returns its last intent at
                        // once, so the receiver is unregistered straight away. The extra is in
                        // tenths of a degree, so 312 gives 31.2.
                        Intent batteryStatus = context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                        context.unregisterReceiver(receiver);
                        if (batteryStatus == null) {
                            temperature = -1.0F;
                        } else {
                            temperature = (float) (batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0D);
                        }
                    }

                    // Non-positive readings stay at -1 and are never converted, so an unknown
                    // temperature prints as -1 in either unit.
                    if (temperature <= 0.0F) {
                        temperature = -1f;
                    } else {
                        if (tempUnit != 1) {
                            // For example, 31.2 Celsius gives 31.2 * 1.8 + 32 = 88.16, which
                            // prints as 88 after truncation.
                            temperature = (float) (temperature * 1.8D + 32.0D);
                        }
                    }

                    int printedTemp = (int) temperature;
                    StringBuilder sb = new StringBuilder();
                    String tempText = MapBuilder.formatTemperature(sb, printedTemp, unitSymbol);

                    // The progress bar always works in Celsius, so 88.16 Fahrenheit maps back to
                    // 31.2 and sets progress 31.
                    float progress = isCelsius ? temperature : (temperature - 32.0F) / 1.8F;

                    String cpuText;
                    // A usage of 0, or of 100 and above, shows only the temperature. Any other
                    // value is first formatted with the used/total template together with the
                    // temperature, and then placed in the CPU line.
                    if (cpuUsage == 0 || cpuUsage >= 100) {
                        cpuText = activity.getString(R.string.text_cpu_usage_info, tempText);
                    } else {
                        String usagePart = androidx.activity.o_2.j(cpuUsage, "%");
                        usagePart = activity.getString(R.string.text_used_total_usage, usagePart, tempText);
                        cpuText = activity.getString(R.string.text_cpu_usage_info, usagePart);
                    }
                    activity.cpuInfoText.setText(cpuText);
                    activity.cpuProgressBar.setProgress((int) progress);

                    // Used RAM is total minus available from the passed StorageSpace. For example,
                    // 8 GB total and 2 GB available shows 6 GB used and progress round(6 / 8 *
                    // 100) = 75.
                    String usedStorage = StringUtils.formatSize(1, storage.totalBytes - storage.availableBytes);
                    String totalStorage = StringUtils.formatSize(1, storage.totalBytes);
                    String combined = activity.getString(R.string.text_used_total_usage, usedStorage, totalStorage);
                    combined = activity.getString(R.string.text_ram_usage_info, combined);
                    activity.ramInfoText.setText(combined);
                    activity.ramProgressBar.setProgress((int) Math.round(
                        (storage.totalBytes - storage.availableBytes) / (double) storage.totalBytes * 100.0D
                    ));

                    // Disk figures come from StorageUtils rather than objArg, and the bar takes
                    // its percent directly from getUsedPercent.
                    long usedDisk = StorageUtils.getTotalSpace() - StorageUtils.getAvailableSpace();
                    String diskText = StringUtils.formatSize(1, usedDisk);
                    diskText = activity.getString(R.string.text_used_total_usage, diskText,
                        StringUtils.formatSize(1, StorageUtils.getTotalSpace()));
                    diskText = activity.getString(R.string.text_storage_usage_info, diskText);
                    activity.storageInfoText.setText(diskText);
                    activity.storageProgressBar.setProgress(StorageUtils.getUsedPercent());

                    break;
                }
            default:
                {
                    AppWidgetManager manager = (AppWidgetManager)target;
                    Context context = (Context)objArg;

                    int defaultValueX = BatteryInfoWidgetProvider.defaultValue;
                    int intArgX = intArg;

                    Bundle options = manager.getAppWidgetOptions(intArgX);
                    // Optional turns a null bundle, or a null result from the mapper, into 0,
                    // which selects the fixed chart width further down.
                    int widthDp = (Integer) Optional.ofNullable(options)
                        .map(new AlbumOrWidgetMapper(1))
                        .orElse(0);

                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.keep_widget_battery_info);

                    int viewDefaultValue = BatteryInfoWidgetView.DEFAULT_VALUE;
                    // Unattached TextView used only as the base for SpannableBuilder when building
                    // styled text for RemoteViews.
                    TextView tempView = new TextView(context);

                    BatteryMonitor monitor = BatteryMonitor.getInstance(context);
                    boolean charging = monitor.isCharging();

                    views.setTextViewText(R.id.tv_battery_label, context.getString(
                        charging ? R.string.keep_text_tip_charging : R.string.keep_text_tip_not_charging
                    ));

                    // While charging, the time comes from getRandomizedChargeTime; otherwise it
                    // comes from drainTimeMillis. Both are split as milliseconds below.
                    long remaining;
                    if (charging) {
                        remaining = monitor.getRandomizedChargeTime();
                    } else {
                        remaining = monitor.drainTimeMillis;
                    }

                    // For example, 5,430,000 ms gives 1 hour with 1,830,000 ms left over, which is
                    // 30 minutes, printed as "01" and "30". Locale.US keeps ASCII digits, and
                    // hours above 99 print with more digits.
                    String hours = String.format(Locale.US, "%02d", remaining / 3600000);
                    String minutes = String.format(Locale.US, "%02d", remaining % 3600000 / 60000);

                    SpannableBuilder sb = SpannableBuilder.of(tempView);
                    sb.append(hours);
                    sb.setSize(18);
                    sb.bold = true;
                    sb.append(" h  ");
                    sb.setSize(12);
                    sb.append(minutes);
                    sb.setSize(18);
                    sb.bold = true;
                    sb.append(" m");
                    sb.setSize(12);

                    views.setTextViewText(R.id.tv_battery_time, sb.build());

                    BatteryHistory history = BatteryHistory.getInstance();
                    List<Float> samples = history.getSamples(0);

                    // With no samples, the widget keeps only the label, the time and the click
                    // target; the current readout, battery image and chart are not set.
                    if (samples != null) {
                        List<Float> displaySamples;
                        // Only the last 15 samples feed the readout; with 40 samples, indices 25
                        // to 39 are kept.
                        if (samples.size() > 15) {
                            displaySamples = samples.subList(samples.size() - 15, samples.size());
                        } else {
                            displaySamples = samples;
                        }

                        float currentValue = ListUtils.isEmpty(displaySamples) ? 0.0F :
                            ((Float) androidx.activity.b_2.d(displaySamples, 1)).floatValue();

                        sb = SpannableBuilder.of(tempView);
                        sb.append(String.valueOf((int)currentValue));
                        sb.bold = true;
                        sb.setSize(18);
                        sb.append(" mA");
                        sb.setSize(12);

                        views.setTextViewText(R.id.tv_realtime_ma, sb.build());

                        Paint paint = new Paint();

                        // The battery image is 97 by 40 dp, and the loaded outline is scaled to
                        // the same size so that the two layers line up.
                        int padding = DimensionUtils.dpToPx(97.0F);
                        int paddingH = DimensionUtils.dpToPx(40.0F);

                        Bitmap bitmap = Bitmap.createBitmap(padding, paddingH, Bitmap.Config.ARGB_4444);

                        float percent = monitor.getBatteryPercent();

                        // The thresholds 25 and 75 are on the same 0 to 100 scale that the fill
                        // width uses.
                        if (percent <= 25.0F) {
                            paint.setColor(CompatUtils.getColor(context, R.color.widget_percent_red));
                        } else if (percent >= 75.0F) {
                            paint.setColor(CompatUtils.getColor(context, R.color.widget_battery_percent));
                        } else {
                            paint.setColor(CompatUtils.getColor(context, R.color.widget_percent_orange));
                        }

                        Canvas canvas = new Canvas(bitmap);
                        // Fill width scales with the percent; 60 percent of a 300 px wide bitmap
                        // fills 180 px from the left.
                        float filledWidth = bitmap.getWidth() * percent / 100.0F;
                        canvas.drawRect(0.0F, 0.0F, filledWidth, bitmap.getHeight(), paint);

                        // The fill is copied into a second bitmap of the same size and config so
                        // that the outline can be composited onto it.
                        Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

                        Canvas canvas2 = new Canvas(bitmap2);

                        paint.reset();
                        canvas2.drawBitmap(bitmap, 0.0F, 0.0F, paint);

                        // DST_ATOP keeps the fill only where the outline is opaque and shows the
                        // outline where there is no fill, so the bar takes the outline's shape.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

                        // Load the battery outline synchronously and draw it over the fill
                        Bitmap loadedBitmap;
                        try {
                            RequestBuilder<Bitmap> request = Glide.with(context)
                                .asBitmap()
                                .load(R.drawable.ic_vector_battery_widget);
                            // get blocks the calling thread until Glide finishes decoding. A
                            // failure or interruption becomes an unchecked exception that ends run
                            // before the widget is updated.
                            FutureTarget<Bitmap> futureTarget = request.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                            loadedBitmap = (Bitmap) futureTarget.get();
                        } catch (ExecutionException | InterruptedException e) {
                            throw new RuntimeException(e);
                        }

                        loadedBitmap = Bitmap.createScaledBitmap(loadedBitmap, padding, paddingH, true);
                        canvas2.drawBitmap(loadedBitmap, 0.0F, 0.0F, paint);

                        views.setImageViewBitmap(R.id.iv_battery, bitmap2);

                        int size;
                        // Chart width is the widget width minus 178 dp, but never below 114 dp. A
                        // widthDp of 320 gives 142 dp, while 250 gives 72 and falls back to 114;
                        // with no width value the chart is 114 dp wide.
                        if (widthDp > 0) {
                            int diff = widthDp - 178;
                            size = Math.max(DimensionUtils.dpToPx(diff), DimensionUtils.dpToPx(114.0F));
                        } else {
                            size = DimensionUtils.dpToPx(114.0F);
                        }

                        int height = DimensionUtils.dpToPx(61.0F);

                        Bitmap bitmap3 = Bitmap.createBitmap(size, height, Bitmap.Config.ARGB_4444);

                        Canvas canvas3 = new Canvas(bitmap3);

                        CurrentChartView chartView = new CurrentChartView(context);
                        chartView.setSize(size, height);
                        // The chart is drawn from the full sample list, not only the last 15 that
                        // feed the readout.
                        chartView.setData(samples);

                        // Drawing the view straight onto a bitmap canvas is what lets the chart
                        // reach the widget, since RemoteViews carries the bitmap rather than the
                        // view.
                        chartView.draw(canvas3);

                        views.setImageViewBitmap(R.id.iv_current, bitmap3);
                        views.setTextViewText(R.id.tv_realtime_current, context.getResources().getString(R.string.real_time_current));
                    }

                    // Tapping the widget opens LandingActivity with extras naming the source UI
                    // and the target feature, plus a params bundle holding the widget type.
                    Intent jumpIntent = new Intent(context, LandingActivity.class);
                    jumpIntent.setAction("jump_feature");
                    jumpIntent.putExtra("from_ui", "Widget");
                    jumpIntent.putExtra("to_feature", "battery_info");

                    Bundle params = new Bundle();
                    params.putString("widget_type", "BatteryInfo");
                    jumpIntent.putExtra("params", params);

                    if (!(context instanceof Activity)) {
                        jumpIntent.addFlags(268435456);
                    }

                    // A random request code keeps this PendingIntent from matching one created by
                    // an earlier update, so each update gets its own intent instead of reusing an
                    // old one.
                    int requestCode = new Random().nextInt();
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, jumpIntent, 67108864);

                    views.setOnClickPendingIntent(R.id.v_root, pendingIntent);

                    // Pushes the assembled views to the widget id in intArg; this runs whether or
                    // not samples were available.
                    manager.updateAppWidget(intArgX, views);

                    break;
                }
        }
    }
}
