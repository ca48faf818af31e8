/*
 * Builds a screen of device information: brand, model and Android version, then cards for storage,
 * screen, battery, sensors and CPU. Most values are read once in onCreate from Build, StatFs, the
 * display metrics, the sensor service and files under /proc and /sys. The battery card's rows
 * start empty, and a Timer runs a DeviceStatusSampler on this activity every two seconds until
 * onDestroy cancels it. A native ad fills the ad container when the ads manager allows it. Closing
 * the screen goes through an interstitial first, and the activity finishes whether or not that ad
 * shows.
 */
package ora.lib.devicestatus.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.view.TitleBar;

import util.IoUtils;

import app.listeners.ActionClickListener;
import app.listeners.ClickListenerD;
import app.listeners.ClickListenerE;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import common.ActivityBase;

import ora.lib.devicestatus.ui.view.ColorfulHorizontalProgressBar;
import ora.lib.devicestatus.ui.view.InfoCard;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.StringUtils;
import ads.util.AdUtils;
import util.MapBuilder;
import app.interstitial.ClickDispatcher;
import app.utils.InterstitialUtil;
import app.device.info.AppLogHolder;
import app.device.info.SensorUtils;
import app.device.info.StorageUtils;
import ads.AdType;
import app.devicestatus.monitor.DeviceStatusCallback;
import app.devicestatus.monitor.DeviceStatusSampler;
import app.license.LicenseUtils;
import ora.lib.mireria.ui.activity.PrepareScanJunkActivity;
import base.activity.BaseFinishActivity;
import mvp.BaseView;

public class DeviceStatusActivity extends BaseFinishActivity<BaseView> implements ActivityBase {
    public ColorfulHorizontalProgressBar cpuProgressBar;
    public TextView cpuInfoText;
    public InfoCard batteryInfoCard;
    public ViewGroup llAdContainer;
    public TextView deviceInfoText;
    public ViewGroup nativeAdPlaceholder;
    public TextView osVersionText;
    public ColorfulHorizontalProgressBar ramProgressBar;
    public TextView ramInfoText;
    public TextView storageInfoText;
    public ColorfulHorizontalProgressBar storageProgressBar;

    public ViewGroup adContainer;
    /**
     * Created in onCreate and cancelled in onDestroy; its tasks run on the Timer's own thread, not
     * the UI thread.
     */
    public Timer refreshTimer;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Both callbacks call finishActivity, so the screen closes whether the interstitial shows or
     * fails.
     */
    @Override
    public final void finish() {
        InterstitialUtil.showInterstitialIfReady(this, "I_DeviceStatus", new InterstitialUtil.InterstitialCallback() {
            @Override
            public final void onShown() {
                DeviceStatusActivity.this.finishActivity();
            }

            @Override
            public final void onFailed(Activity activity) {
                DeviceStatusActivity.this.finishActivity();
            }
        });
    }

    /**
     * Lays out every card in a fixed order, starts the periodic sampler and only then sets up the
     * native ad, which may return early.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_device_status);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_device_info);
        configure.setBackListener(new ClickListenerD(this, 21));
        configure.apply();
        this.deviceInfoText = findViewById(R.id.tv_device);
        this.osVersionText = findViewById(R.id.tv_os);
        this.cpuInfoText = findViewById(R.id.tv_cpu_info);
        this.ramInfoText = findViewById(R.id.tv_ram_info);
        this.storageInfoText = findViewById(R.id.tv_storage_info);
        this.cpuProgressBar = findViewById(R.id.progress_bar_cpu);
        this.cpuProgressBar.setSecondaryBoundary(40);
        this.cpuProgressBar.setThirdBoundary(45);
        this.ramProgressBar = findViewById(R.id.progress_bar_ram);
        this.storageProgressBar = findViewById(R.id.progress_bar_storage);
        findViewById(R.id.tv_clean).setOnClickListener(new ActionClickListener(this, 25));
        // The storage row leads to the junk clean, as the clean button does.
        findViewById(R.id.rl_storage_info).setOnClickListener(v -> startActivity(new Intent(this, PrepareScanJunkActivity.class)));

        this.adContainer = findViewById(R.id.cv_ad_container);
        this.llAdContainer = this.adContainer.findViewById(R.id.ll_ad_container);
        this.nativeAdPlaceholder = this.adContainer.findViewById(R.id.rl_native_ad_placeholder_1);
        this.deviceInfoText.setText(Build.BRAND + " " + Build.MODEL);
        this.osVersionText.setText("Android " + Build.VERSION.RELEASE);
        InfoCard card = findViewById(R.id.ic_storage);
        String storageTitle = getString(R.string.storage);
        card.titleView.setText(storageTitle);
        card.iconView.setImageResource(R.drawable.img_vector_device_storage);
        // Used space is total minus available, for example 128 GB total and 40 GB free gives 88 GB
        // used next to 128 GB total.
        card.addItem(-1, getString(R.string.text_rom_space), getString(R.string.text_used_total_usage, StringUtils.formatSize(1, StorageUtils.getTotalSpace() - StorageUtils.getAvailableSpace()), StringUtils.formatSize(1, StorageUtils.getTotalSpace())));
        String sdCardSpace = getString(R.string.sd_card_space);
        String sdCardUsage;
        // Without external storage the SD row shows the disabled text instead of sizes.
        if (StorageUtils.isExternalStorageAvailable(this)) {
            long totalExternalSpace = StorageUtils.getTotalExternalSpace(this);
            long availableExternalSpace;
            try {
                if (StorageUtils.isExternalStorageAvailable(this)) {
                    // Only the first reported root is measured; the free byte count is block size
                    // times available blocks.
                    StatFs statFs = new StatFs(StorageUtils.getExternalStorageRoots(this)[0]);
                    availableExternalSpace = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
                } else {
                    availableExternalSpace = 0L;
                }
            } catch (Exception e) {
                // On any failure the free space counts as zero, so the row shows the whole
                // external total as used.
                StorageUtils.LOG.error(null, e);
                availableExternalSpace = 0L;
            }
            // The total is read a second time here rather than reusing totalExternalSpace.
            sdCardUsage = getString(R.string.text_used_total_usage, StringUtils.formatSize(1, totalExternalSpace - availableExternalSpace), StringUtils.formatSize(1, StorageUtils.getTotalExternalSpace(this)));
        } else {
            sdCardUsage = getString(R.string.disabled);
        }
        card.addItem(-1, sdCardSpace, sdCardUsage);
        String checkLabel = getString(R.string.check);
        ClickDispatcher storageCheckListener = new ClickDispatcher(this, 1);
        card.actionButton.setVisibility(View.VISIBLE);
        card.actionButton.setText(checkLabel);
        card.actionButton.setOnClickListener(storageCheckListener);
        InfoCard card2 = findViewById(R.id.ic_screen);
        String screenTitle = getString(R.string.screen);
        card2.titleView.setText(screenTitle);
        card2.iconView.setImageResource(R.drawable.img_vector_device_screen);
        card2.addItem(-1, getString(R.string.text_screen_resolution), AdUtils.getScreenSize(this));
        String screenDensityLabel = getString(R.string.text_screen_density);
        StringBuilder builder = new StringBuilder();
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        card2.addItem(-1, screenDensityLabel, MapBuilder.concat(builder, metrics.densityDpi, " DPI"));
        card2.addItem(-1, getString(R.string.text_screen_multiple_touch_support), getString(R.string.supported));
        String checkLabel2 = getString(R.string.check);
        ClickListenerE screenCheckListener = new ClickListenerE(this, 22);
        card2.actionButton.setVisibility(View.VISIBLE);
        card2.actionButton.setText(checkLabel2);
        card2.actionButton.setOnClickListener(screenCheckListener);
        this.batteryInfoCard = findViewById(R.id.ic_battery);
        InfoCard card3 = this.batteryInfoCard;
        String batteryTitle = getString(R.string.battery);
        card3.titleView.setText(batteryTitle);
        card3.iconView.setImageResource(R.drawable.img_vector_device_battery);
        String healthStatusLabel = getString(R.string.text_health_status);

        // These rows get distinct ids 1 to 8 and no value, unlike the fixed -1 rows elsewhere, and
        // this card is the only one also kept in a field.
        card3.addItem(1, healthStatusLabel, null);
        card3.addItem(2, getString(R.string.text_current_capacity), null);
        card3.addItem(3, getString(R.string.text_total_capacity), null);
        card3.addItem(4, getString(R.string.text_voltage), null);
        card3.addItem(5, getString(R.string.temperature), null);
        card3.addItem(6, getString(R.string.text_battery_status), null);
        card3.addItem(7, getString(R.string.text_charging_status), null);
        card3.addItem(8, getString(R.string.text_battery_technology), null);

        // One list of every sensor is fetched and each row below checks it for a single type,
        // showing supported or not supported.
        List<Sensor> sensorList = ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).getSensorList(Sensor.TYPE_ALL);
        InfoCard card4 = findViewById(R.id.ic_sensors);
        String sensorsTitle = getString(R.string.text_sensors);
        card4.titleView.setText(sensorsTitle);
        card4.iconView.setImageResource(R.drawable.img_vector_device_sensors);
        String accelerometerLabel = getString(R.string.text_accelerometer_sensor);
        String accelerometerStatus = getString(SensorUtils.hasSensorType(Sensor.TYPE_ACCELEROMETER, sensorList) ? R.string.supported : R.string.not_supported);
        card4.addItem(-1, accelerometerLabel, accelerometerStatus);
        card4.addItem(-1, getString(R.string.text_magnetic_field_sensor), getString(SensorUtils.hasSensorType(Sensor.TYPE_MAGNETIC_FIELD, sensorList) ? R.string.supported : R.string.not_supported));
        card4.addItem(-1, getString(R.string.text_orientation_sensor), getString(SensorUtils.hasSensorType(Sensor.TYPE_ORIENTATION, sensorList) ? R.string.supported : R.string.not_supported));
        card4.addItem(-1, getString(R.string.text_gyroscope_sensor), getString(SensorUtils.hasSensorType(Sensor.TYPE_GYROSCOPE, sensorList) ? R.string.supported : R.string.not_supported));
        card4.addItem(-1, getString(R.string.text_light_sensor), getString(SensorUtils.hasSensorType(Sensor.TYPE_LIGHT, sensorList) ? R.string.supported : R.string.not_supported));
        card4.addItem(-1, getString(R.string.text_distance_sensor), getString(SensorUtils.hasSensorType(Sensor.TYPE_PROXIMITY, sensorList) ? R.string.supported : R.string.not_supported));
        card4.addItem(-1, getString(R.string.text_temperature_sensor), getString(SensorUtils.hasSensorType(Sensor.TYPE_AMBIENT_TEMPERATURE, sensorList) ? R.string.supported : R.string.not_supported));

        InfoCard cpuCard = findViewById(R.id.ic_cpu);
        String cpuTitle = getString(R.string.cpu);
        cpuCard.titleView.setText(cpuTitle);
        cpuCard.iconView.setImageResource(R.drawable.img_vector_device_cpu);
        String cpuHardwareLabel = getString(R.string.text_cpu_hardware);
        // Stays empty if an exception escapes parsing, since the outer catch only logs it.
        String cpuHardware = "";
        try {
            StringBuilder cpuInfoBuilder = new StringBuilder();
            // A missing /proc/cpuinfo gives the unknown text straight away.
            if (!new File("/proc/cpuinfo").exists()) {
                cpuHardware = getString(R.string.unknown);
            } else {
                try {
                    BufferedReader cpuInfoReader = new BufferedReader(new FileReader("/proc/cpuinfo"));
                    while (true) {
                        String line = cpuInfoReader.readLine();
                        if (line == null) {
                            break;
                        }
                        // Each line gets an end marker so a value can be cut out after splitting on ':'
                        cpuInfoBuilder.append(line + "ndeviceinfo");
                    }
                    cpuInfoReader.close();
                } catch (IOException e) {
                    AppLogHolder.LOG.error(null, e);
                }
                // Splitting on ':' puts each value at the start of the part after its key;
                // "Hardware\t: Qualcomm" followed by the marker gives parts "...Hardware\t" and "
                // Qualcommndeviceinfo...".
                String[] parts = cpuInfoBuilder.toString().split(":");
                cpuHardware = "";
                // Search is case-insensitive; a part whose key matches takes the next part, drops
                // its leading space with substring(1) and cuts at the marker, so the example
                // yields "Qualcomm".
                for (int i = 0; i < parts.length; i++) {
                    if (parts[i].toLowerCase().contains("hardware")) {
                        int valueIndex = i + 1;
                        int end = parts[valueIndex].indexOf("ndeviceinfo");
                        cpuHardware = parts[valueIndex].substring(1, end);
                        break;
                    }
                    // Each non-matching part resets the value to unknown, so it stays unknown only
                    // when no part contains "hardware"; a later match overwrites it.
                    cpuHardware = getString(R.string.unknown);
                }
            }
        } catch (Exception e) {
            AppLogHolder.LOG.error(null, e);
        }
        cpuCard.addItem(-1, cpuHardwareLabel, cpuHardware);
        String cpuModelLabel = getString(R.string.text_cpu_model);
        String cpuModel = "";
        try {
            StringBuilder cpuInfoBuilder = new StringBuilder();
            if (new File("/proc/cpuinfo").exists()) {
                try {
                    BufferedReader cpuInfoReader = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                    while (true) {
                        String line = cpuInfoReader.readLine();
                        if (line == null) {
                            break;
                        }
                        cpuInfoBuilder.append(line + "ndeviceinfo");
                    }
                    cpuInfoReader.close();
                } catch (IOException e) {
                    AppLogHolder.LOG.error(null, e);
                }
                // Same read and split as for the hardware row, repeated on a fresh read of the
                // file.
                String[] parts = cpuInfoBuilder.toString().split(":");
                cpuModel = "";
                for (int i = 0; i < parts.length; i++) {
                    // The first part that contains "processor" is often the core index line
                    // "processor\t: 0", which yields "0".
                    if (parts[i].toLowerCase().contains("processor")) {
                        int valueIndex = i + 1;
                        int end = parts[valueIndex].indexOf("ndeviceinfo");
                        cpuModel = parts[valueIndex].substring(1, end);
                        break;
                    }
                }
                // A result of "0" or nothing falls back to the "model name" key, matched with
                // exact case, for example "model name\t: ARMv8 Processor" giving "ARMv8
                // Processor".
                if (cpuModel.equals("0") || cpuModel.equals("")) {
                    for (int i = 0; i < parts.length; i++) {
                        if (parts[i].contains("model name")) {
                            int valueIndex = i + 1;
                            int end = parts[valueIndex].indexOf("ndeviceinfo");
                            cpuModel = parts[valueIndex].substring(1, end);
                            break;
                        }
                    }
                }
                // If neither key produced a usable value the row shows the unknown text.
                if (cpuModel.equals("") || cpuModel.equals("0")) {
                    cpuModel = getString(R.string.unknown);
                }
            } else {
                cpuModel = getString(R.string.unknown);
            }
        } catch (Exception e) {
            AppLogHolder.LOG.error(null, e);
        }
        cpuCard.addItem(-1, cpuModelLabel, cpuModel);
        // Core count comes from the runtime rather than from /proc/cpuinfo.
        cpuCard.addItem(-1, getString(R.string.text_cpu_cores), String.valueOf(Runtime.getRuntime().availableProcessors()));
        String cpuFreqLabel = getString(R.string.text_cpu_frequency);
        String cpuFreqValue;
        RandomAccessFile reader = null;
        try {
            // The cpufreq file holds the maximum frequency of cpu0 in kHz as a single line.
            reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
            String freqLine = reader.readLine();
            // Dividing by 1000 converts kHz to MHz with no decimals, for example 2016000 becomes
            // "2016 MHz".
            cpuFreqValue = String.format(Locale.US, "%.0f", Double.parseDouble(freqLine) / 1000.0d) + " MHz";
        } catch (Exception e) {
            AppLogHolder.LOG.error(null, e);
            // A missing file, an unreadable line or a non-numeric value all end here and show the
            // unknown text; the finally block closes the reader in every case.
            cpuFreqValue = getString(R.string.unknown);
        } finally {
            IoUtils.closeQuietly(reader);
        }
        cpuCard.addItem(-1, cpuFreqLabel, cpuFreqValue);
        this.refreshTimer = new Timer();
        // First run is immediate, then every 2000 ms, with this activity handed to the sampler.
        this.refreshTimer.schedule(new DeviceStatusSampler(this), 0L, 2000L);
        // If the ad may not show, the code falls through to hide the whole container; if a
        // presenter already exists nothing new is created.
        if (AdsManager.getInstance().canShowAd(AdType.Native, "N_DeviceStatus")) {
            AdsManager.NativeAdPresenter2 presenter = this.nativeAd;
            if (presenter == null) {
                // Once loaded, the ad replaces the placeholder; DeviceStatusCallback collapses the
                // container when it can't be shown.
                this.nativeAd = AdsManager.getInstance().createNativeAdPresenter(() -> {
                    // The load callback can arrive after the screen began finishing or after
                    // onDestroy; this check keeps it away from views that are going away.
                    if (this.nativeAd == null || isFinishing()) {
                        return;
                    }
                    this.nativeAdPlaceholder.setVisibility(View.GONE);
                    this.nativeAd.attachToView(this.llAdContainer, LicenseUtils.getNativeAdLayout(), "N_DeviceStatus", new DeviceStatusCallback(this));
                });
                // Both returns skip the line below, so the container is hidden only when canShowAd
                // refuses.
                return;
            }
            return;
        }
        this.adContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        // Stops further sampler runs so no task works on this activity after it is destroyed; this
        // assumes onCreate ran and created the timer.
        this.refreshTimer.cancel();
        this.refreshTimer = null;
        // Present only when onCreate created a presenter; it is released before the base class
        // tears down.
        AdsManager.NativeAdPresenter2 presenter = this.nativeAd;
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread, not on the Timer's
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Assigned at most once in onCreate, and only when ads may show; the load callback and
     * onDestroy both check it for null.
     */
    public AdsManager.NativeAdPresenter2 nativeAd;
}
