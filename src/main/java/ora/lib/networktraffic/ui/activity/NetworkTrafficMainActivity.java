/*
 * Shows per-app network traffic for a chosen period as Wi-Fi and mobile totals, a stacked bar
 * chart and a filterable app list. No scan starts until usage access is granted; onStart then asks
 * the presenter to scan, and the presenter answers through showScanComplete, which saves the scan
 * time and fills the totals, the chart and the list. The segment control picks another period and
 * rescans, locking the segments until the result arrives, while setSortType only refilters the
 * list already loaded. The sortType field carries the chosen period into the scan request and into
 * the chart's label format.
 */
package ora.lib.networktraffic.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.click.ActionClickListener;
import base.activity.BaseFinishActivity;
import app.utils.InterstitialUtil;
import common.ActivityBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import app.chart.AxisLabelFormatter;
import chartutils.ChartColors;
import app.mireria.callback.ClickHandler;
import app.ui.callback2.ClickActionListener;
import compat.CompatUtils;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import dates.DateUtils;
import app.ui.widget.DateTimeUtils;
import com.github.mikephil.charting.highlight.Range;
import app.analytics.Logger2;
import app.junk.model.ScanResult2;
import app.junk.model.StorageSize;
import mvp.RequiresPresenter;
import scananimation.ScanAnimationStarter;
import app.speedtest.tasks.TaskRunnable;
import app.networkspeed.ui.ViewActionRunnable;
import ui.traffic.NetworkTrafficAppAdapter;
import contract.NetworkTrafficPresenter;
import contract.NetworkTrafficView;
import trafficui.AppListScrollListener;
import ui.networktraffic.adapter.NetworkTrafficPeriods;
import app.support.FeatureSwitches;
import androidx.core.util.Pair;

import com.github.mikephil.charting.data.BarEntry;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ora.lib.common.ui.view.ScanAnimationView;
import ora.lib.networktraffic.ui.presenter.NetworkTrafficMainPresenter;
import ora.lib.networktraffic.ui.view.NetworkTrafficChart;
import ora.lib.networktraffic.ui.view.SegmentControl;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(NetworkTrafficMainPresenter.class)
public class NetworkTrafficMainActivity extends BaseFinishActivity<NetworkTrafficPresenter>
        implements NetworkTrafficView, NetworkTrafficAppAdapter.ActivityCallback, ActivityBase {
    public static final Logger2 LOG = new Logger2("NetworkTrafficMainActivity");

    /**
     * Shown in place of the results whenever usage access is missing.
     */
    public View grantUsageView;
    public View preparingView;
    public SegmentControl segmentControl;
    public TextView wifiTotalText;
    public TextView mobileTotalText;
    public TextView sortByText;
    public ThinkRecyclerView appList;
    public View separatorView;
    public ScanAnimationView scanAnimationView;
    public NetworkTrafficAppAdapter trafficAdapter;
    public NetworkTrafficChart barChart;
    public Handler handler;
    public ProgressBar loadingBar;
    public View emptyView;
    public View resultView;

    /**
     * Set by showScanComplete; once true, onStart refreshes the list instead of scanning again.
     */
    public boolean showingResult = false;

    /**
     * Index of the selected period, not the list filter: it is passed to startScan and picks the
     * chart label format.
     */
    public int sortType;

    @Override
    public final void finish() {
        // Closing is handed to the interstitial helper; both its shown and failed callbacks end in
        // finishActivity, so the activity closes either way.
        InterstitialUtil.showInterstitialIfReady(this, "I_NetworkTraffic", new InterstitialUtil.InterstitialCallback() {
            @Override
            public final void onShown() {
                finishActivity();
            }

            @Override
            public final void onFailed(Activity activity) {
                finishActivity();
            }
        });
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * The argument is the adapter's filter type; the sortType field is left as it is. Each known
     * type sets the label, refilters the adapter with the reload flag and posts a follow-up to the
     * main handler; an unknown type only logs a warning and leaves label and list unchanged.
     */
    public final void setSortType(int sortType, boolean reload) {
        switch (sortType) {
            case 0:
                sortByText.setText(getString(R.string.wifi));
                trafficAdapter.filterItems(0, reload);
                handler.post(new ViewActionRunnable(this, 3));
                return;
            case 1:
                sortByText.setText(getString(R.string.mobile));
                trafficAdapter.filterItems(1, reload);
                // Posted so the scroll to the top runs on a later pass of the main loop, after the
                // refilter has been handed to the adapter.
                handler.post(() -> appList.smoothScrollToPosition(0));
                return;
            case 2:
                sortByText.setText(getString(R.string.both_types));
                trafficAdapter.filterItems(2, reload);
                handler.post(new TaskRunnable(this, 2));
                return;
            default:
                LOG.warning("unknown sort type", null);
                return;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Without usage access only the grant prompt is shown and no scan starts.
        if (FeatureSwitches.isUsageAccessGranted(this)) {
            if (showingResult) {
                LOG.debug("is showing result");
                if (trafficAdapter != null) {
                    trafficAdapter.notifyDataSetChanged();
                }
            } else {
                LOG.debug("not showing result, start scan");
                grantUsageView.setVisibility(View.GONE);
                // A first scan always starts from period 0.
                sortType = 0;
                ((NetworkTrafficPresenter) presenterProvider.getPresenter()).startScan(sortType, 5122L);
                preparingView.setVisibility(View.VISIBLE);
                scanAnimationView.setVisibility(View.VISIBLE);
                // Started through post so the animation runs on a later pass of the main loop,
                // after the view has been made visible.
                scanAnimationView.post(new ScanAnimationStarter(scanAnimationView));
            }
        } else {
            grantUsageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_network_traffic_main);
        handler = new Handler(Looper.getMainLooper());
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.d(R.string.title_network_traffic);
        configure.f(new ActionClickListener(this, 7));
        configure.a();

        grantUsageView = findViewById(R.id.v_grant_usage);
        grantUsageView.findViewById(R.id.btn_grant).setOnClickListener(new ClickHandler(this, 8));

        preparingView = findViewById(R.id.rl_preparing);
        scanAnimationView = findViewById(R.id.preparing_scan_view);

        resultView = findViewById(R.id.ll_result);
        segmentControl = findViewById(R.id.seg_control);
        segmentControl.setPadding(3.0f);
        segmentControl.setBackground(CompatUtils.getDrawable(this, R.drawable.bg_segment_control_view));
        segmentControl.setupButtons(
            new NetworkTrafficPeriods(this),
            new SegmentControl.ButtonStyle(
                CompatUtils.getDrawable(this, R.drawable.bg_state_button_normal),
                CompatUtils.getDrawable(this, R.drawable.bg_state_button_selected),
                null, null, null, null,
                CompatUtils.getColor(this, R.color.text_title_opacity_50),
                CompatUtils.getColor(this, R.color.text_title),
                1
            ),
            3.0f
        );
        // Another period scans again for it, with the loading bar shown and the segments locked
        // until its result is shown.
        segmentControl.setListener(index -> {
            sortType = index;
            segmentControl.setClickIsEnabled(false);
            loadingBar.setVisibility(View.VISIBLE);
            ((NetworkTrafficPresenter) presenterProvider.getPresenter()).startScan(sortType, 0L);
        });

        mobileTotalText = findViewById(R.id.tv_mobile_total);
        wifiTotalText = findViewById(R.id.tv_wifi_total);
        barChart = findViewById(R.id.bar_chart);

        findViewById(R.id.ll_sort_select).setOnClickListener(new app.ui.listener.ActionClickListener(this, 3));
        sortByText = findViewById(R.id.tv_sort_by);

        appList = findViewById(R.id.rv_apps);
        appList.setHasFixedSize(true);
        separatorView = findViewById(R.id.v_separator);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        appList.setLayoutManager(layoutManager);
        appList.addOnScrollListener(new AppListScrollListener(this, layoutManager));

        trafficAdapter = new NetworkTrafficAppAdapter(this);
        trafficAdapter.listener = this;
        appList.setAdapter(trafficAdapter);

        emptyView = findViewById(R.id.ll_empty_view);
        loadingBar = findViewById(R.id.pb_loading);

        // Only on a fresh launch, not on recreation from saved state, is the entry into this
        // screen recorded.
        if (bundle == null) {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = getSharedPreferences("network_traffic", 0);
            SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
            if (edit != null) {
                edit.putBoolean("has_entered_network_traffic", true);
                edit.apply();
            }
        }
    }

    @Override
    public final void showScanStart() {
        LOG.debug("showScanStart");
    }

    @Override
    public final void showScanComplete(Pair<List<StorageSize>, ScanResult2> result) {
        LOG.debug("==> showScanComplete");
        showingResult = true;
        scanAnimationView.cancelAnimations();
        scanAnimationView.setVisibility(View.GONE);
        preparingView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        // Re-enables the segments that the period listener disabled before rescanning.
        segmentControl.setClickIsEnabled(true);
        // The completion time, in milliseconds since the epoch, is stored as the last scan time.
        long currentTimeMillis = System.currentTimeMillis();

        SharedPreferences sharedPreferences = this.getSharedPreferences("network_traffic", 0);
        SharedPreferences.Editor editor;
        if (sharedPreferences == null) {
            editor = null;
        } else {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putLong("last_network_traffic_scan_time", currentTimeMillis);
            editor.apply();
        }

        // A null result is drawn as no data: zero totals, a cleared chart and the empty view.
        if (result == null) {
            updateTotals(new ArrayList<>());
            updateChart(new ArrayList<>());
            updateSummary(null);
        } else {
            updateTotals(result.first);
            updateChart(result.first);
            updateSummary(result.second);
        }
    }

    /**
     * Sums codeBytes over all periods as mobile traffic and dataBytes as Wi-Fi traffic; e.g.
     * periods with codeBytes 100 and 300 give a mobile total of 400 bytes, which formatFileSize
     * turns into text. A null list shows zero for both.
     */
    public final void updateTotals(List<StorageSize> list) {
        if (list == null) {
            mobileTotalText.setText(DateTimeUtils.formatFileSize(1, 0));
            wifiTotalText.setText(DateTimeUtils.formatFileSize(1, 0));
            return;
        }
        int size = list.size();
        // The sums are long so large byte counts do not overflow as an int would.
        long mobileTotal = 0;
        long wifiTotal = 0;
        for (int i = 0; i < size; i++) {
            StorageSize storageSize = list.get(i);
            mobileTotal += storageSize.codeBytes;
            wifiTotal += storageSize.dataBytes;
        }
        mobileTotalText.setText(DateTimeUtils.formatFileSize(1, mobileTotal));
        wifiTotalText.setText(DateTimeUtils.formatFileSize(1, wifiTotal));
    }

    /**
     * Builds one stacked bar per period, mobile below Wi-Fi, and sets up a fixed chart that takes
     * no touch input; a null or empty list clears the chart instead.
     */
    public final void updateChart(List<StorageSize> list) {
        NetworkTrafficChart chart = barChart;
        int type = sortType;
        if (list != null) {
            if (!list.isEmpty()) {
                ArrayList entries = new ArrayList<>();
                ArrayList labels = new ArrayList<>();
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    StorageSize item = list.get(index);
                    // A period is (start time, Wi-Fi bytes, mobile bytes): its start time is the first value.
                    long time = item.cacheBytes;
                    Long mobileBytes = item.codeBytes;
                    Long wifiBytes = item.dataBytes;
                    // x is the list position, so the bars are evenly spaced whatever the period
                    // times are.
                    float x = index;
                    // Stacked bar: mobile traffic first, then wifi traffic
                    float[] values = {mobileBytes.floatValue(), wifiBytes.floatValue()};
                    // The bar's y value is the sum of both parts; e.g. mobile 200 and Wi-Fi 300
                    // put the bar at 500.
                    float sum = 0.0F;
                    for (int i = 0; i < 2; i++) {
                        sum += values[i];
                    }
                    BarEntry entry = new BarEntry(x, sum);
                    entry.mYVals = values;
                    // Parts at or below zero add their absolute value to negativeSum and positive
                    // parts add to positiveSum; for 200 and 300 that gives 0 and 500.
                    float negativeSum = 0.0F;
                    float positiveSum = 0.0F;
                    for (int i = 0; i < 2; i++) {
                        float value = values[i];
                        if (value <= 0.0F) {
                            negativeSum = Math.abs(value) + negativeSum;
                        } else {
                            positiveSum += value;
                        }
                    }
                    entry.mNegativeSum = negativeSum;
                    entry.mPositiveSum = positiveSum;
                    float[] yVals = entry.mYVals;
                    // Each part gets a range stacked on the part before it: positive parts grow
                    // upward from 0, negative parts from -negativeSum toward 0. For 200 and 300
                    // the ranges are [0, 200] and [200, 500]; a lone part of -50 gives [-50, 0],
                    // and a zero part gets an empty range on the positive side.
                    if (yVals != null && yVals.length != 0) {
                        entry.mRanges = new Range[yVals.length];
                        float negativeEnd = -negativeSum;
                        int i = 0;
                        float positiveEnd = 0.0F;
                        while (true) {
                            Range[] ranges = entry.mRanges;
                            if (i >= ranges.length) {
                                break;
                            }
                            float value = yVals[i];
                            if (value < 0.0F) {
                                float end = negativeEnd - value;
                                ranges[i] = new Range(negativeEnd, end);
                                negativeEnd = end;
                            } else {
                                float end = value + positiveEnd;
                                ranges[i] = new Range(positiveEnd, end);
                                positiveEnd = end;
                            }
                            i++;
                        }
                    }
                    entries.add(entry);
                    // Periods 0 and 1 are labeled with DateUtils.formatDate of the period start;
                    // period 2 with its hour and minute, e.g. 14:05; any other value adds no label
                    // for that bar.
                    if (type != 0 && type != 1) {
                        if (type == 2) {
                            Logger2 dateLog = DateUtils.LOG;
                            Date date = new Date();
                            date.setTime(time);
                            Locale locale = Locale.getDefault();
                            labels.add(new SimpleDateFormat("HH:mm", locale).format(date));
                        }
                    } else {
                        labels.add(DateUtils.formatDate(time));
                    }
                }
                BarDataSet dataSet = new BarDataSet(entries);
                // Turning off value drawing keeps the numbers off the bars.
                dataSet.mDrawValues = false;
                // Colors follow the stack order: the mobile color for the first part, the primary
                // color for the Wi-Fi part.
                int[] colors = {CompatUtils.getColor(chart.getContext(), R.color.network_traffic_mobile),
                        CompatUtils.getColor(chart.getContext(), R.color.colorPrimary)};
                int baseColor = ChartColors.baseColor;
                ArrayList colorList = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    colorList.add(Integer.valueOf(colors[i]));
                }
                dataSet.mColors = colorList;
                IBarDataSet[] dataSets = {dataSet};
                BarData barData = new BarData(dataSets);
                // Each bar fills 0.6 of its x unit, which leaves gaps between neighboring bars.
                barData.mBarWidth = 0.6F;
                AxisLabelFormatter labelFormatter = new AxisLabelFormatter(labels);
                XAxis xAxis = chart.getXAxis();
                xAxis.mPosition = XAxis.XAxisPosition.BOTTOM;
                xAxis.mDrawGridLines = false;
                xAxis.mTextColor = CompatUtils.getColor(chart.getContext(), R.color.th_text_tertiary);
                // Granularity 1 gives at most one x label per bar position, taken from the
                // formatter built on labels.
                xAxis.mGranularity = 1.0F;
                xAxis.mGranularityEnabled = true;
                xAxis.mAxisValueFormatter = labelFormatter;
                chart.getAxisRight().mEnabled = false;
                YAxis axisLeft = chart.getAxisLeft();
                axisLeft.mAxisLineColor = chart.getResources().getColor(R.color.transparent);
                axisLeft.mTextColor = CompatUtils.getColor(chart.getContext(), R.color.th_text_tertiary);
                axisLeft.mGridColor = CompatUtils.getColor(chart.getContext(), R.color.th_content_bg_h);
                axisLeft.mAxisValueFormatter = new NetworkTrafficChart.ByteSizeFormatter();
                // The left axis starts at zero, aims for about four labels and shows them as byte
                // sizes; the right axis is hidden.
                axisLeft.setAxisMinimum(0.0F);
                axisLeft.mLabelCount = 4;
                axisLeft.mForceLabels = false;
                chart.setDrawGridBackground(false);
                chart.setPadding(0, 0, 0, 0);
                chart.setData(barData);
                // Fitting the bars pads the x range so the first and last bars are not cut off at
                // the edges.
                chart.setFitBars(true);
                chart.getDescription().mEnabled = false;
                chart.getLegend().mEnabled = false;
                // Scaling and touch are off, so the chart can only be viewed.
                chart.setScaleEnabled(false);
                chart.setTouchEnabled(false);
                chart.invalidate();
                return;
            }
        }
        // With null data the chart shows its no-data state on redraw.
        chart.setData(null);
        chart.invalidate();
    }

    /**
     * A null result shows the empty view; otherwise the result's items become the adapter's full
     * list and its current filter is applied again with reload, so the visible list matches the
     * new items.
     */
    public final void updateSummary(ScanResult2 scanResult) {
        if (scanResult == null) {
            emptyView.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);

        NetworkTrafficAppAdapter networkTrafficAppAdapter = trafficAdapter;
        networkTrafficAppAdapter.allItems = scanResult.items;
        setSortType(networkTrafficAppAdapter.filterType, true);
    }

    /**
     * Offers mobile, Wi-Fi and both as choices, in that order; a tap is handled by a
     * ClickActionListener built with this dialog.
     */
    public static class SortTypeDialog extends com.welvelix.common.ui.dialog.c.c_2<NetworkTrafficMainActivity> {
        public static final int DEFAULT_SORT = 0;

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            String[] types = new String[]{getString(R.string.mobile), getString(R.string.wifi), getString(R.string.both_types)};
            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getContext());
            builder.g(R.string.network_traffic_types);
            builder.b(types, new ClickActionListener(this, 4));
            return builder.a();
        }
    }
}
