/*
 * Turns a list of LongRange launches into bars on a RecentAppScreenFragment's chart, picking
 * buckets from the presenter's screen-time period. Period 1 groups by minute and pads the last
 * hour, 2 and 3 group by hour of day, and 4 and 5 place each range on a day index counted from 31
 * days ago. Each case also installs the x-axis formatter that decodes its own x values. When no
 * bars result the chart is hidden, and it is redrawn either way.
 */
package app.brinelia;

import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import phone.clean.master.battery.antivirus.ora.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import androidx.core.util.Consumer;
import sort.SortComparator;
import stats.KeyGroupingReducer;
import app.cache.key.LongRange;
import recentappcontract.RecentAppPresenter;
import app.utils.ListUtils;

public final class BarChartUpdater implements Consumer {
    public final RecentAppScreenFragment fragment;
    public final List launches;

    public BarChartUpdater(RecentAppScreenFragment fragment, List launches) {
        this.fragment = fragment;
        this.launches = launches;
    }

    @Override
    public final void accept(Object obj) {
        RecentAppPresenter viewModel = (RecentAppPresenter) obj;
        RecentAppScreenFragment screen = this.fragment;
        // A null period throws at requireNonNull; a value outside 1 to 5 matches no case, leaves
        // entries empty and hides the chart.
        Integer interval = (Integer) viewModel.getScreenTimePeriod().getValue();
        Objects.requireNonNull(interval);
        int calendarInterval = interval;
        List launches = this.launches;

        ArrayList entries = new ArrayList();
        switch (calendarInterval) {
            case 1: {
                screen.barChart.getXAxis().mAxisValueFormatter = new MinuteAxisFormatter();
                // Keys are used below as Long minute numbers since the epoch, and values as
                // Integer bar heights.
                HashMap map = (HashMap) ListUtils.reduce(launches, new HashMap(), new KeyGroupingReducer(2));
                // Padding runs only when there is data, so empty input still reaches the hide
                // branch; it covers the 60 minutes before the current one.
                if (!map.isEmpty()) {
                    long firstMinute = (System.currentTimeMillis() - 3600000L) / 1000L / 60L;
                    long lastMinute = System.currentTimeMillis() / 1000L / 60L;

                    for (long minute = firstMinute; minute < lastMinute; ++minute) {
                        Long key = minute;
                        if (!map.containsKey(key)) {
                            map.put(key, 0);
                        }
                    }
                }

                for (Object item : map.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    // x is minutes since local midnight: 14:05 gives 14 * 60 + 5 = 845. Across
                    // midnight, 23:30 gives 1410 and 00:10 gives 10.
                    long time = (Long) entry.getKey() * 60000L;
                    Calendar hourCalendar = Calendar.getInstance();
                    hourCalendar.setTimeInMillis(time);
                    int hourMinutes = hourCalendar.get(Calendar.HOUR_OF_DAY) * 60;
                    Calendar minuteCalendar = Calendar.getInstance();
                    minuteCalendar.setTimeInMillis(time);
                    float x = minuteCalendar.get(Calendar.MINUTE) + hourMinutes;
                    float y = ((Integer) entry.getValue()).intValue();
                    entries.add(new BarEntry(x, y));
                }

                // HashMap order is undefined, so the list is put in the comparator's order
                // afterwards.
                entries.sort(new SortComparator(10));
                break;
            }
            case 2:
            case 3: {
                screen.barChart.getXAxis().mAxisValueFormatter = new HourAxisFormatter();
                HashMap launchesByHour = (HashMap) ListUtils.reduce(launches, new HashMap(), new HourlyGroupingReducer());
                // Pads all 24 hours with empty lists, which sum to 0, but only when data exists.
                if (!launchesByHour.isEmpty()) {
                    for (int hour = 0; hour < 24; ++hour) {
                        if (!launchesByHour.containsKey(hour)) {
                            launchesByHour.put(hour, Collections.emptyList());
                        }
                    }
                }

                for (Object item : launchesByHour.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    float x = ((Integer) entry.getKey()).intValue();
                    // Bar height is the sum of the hour's end fields, starting from 0L.
                    float y = ((Long) ListUtils.reduce((Collection) entry.getValue(), 0L, new SumLaunchCountReducer())).longValue();
                    entries.add(new BarEntry(x, y));
                }
                break;
            }
            case 4:
            case 5: {
                // 31 * 86,400,000 ms = 2,678,400,000. The same start goes to DateAxisFormatter, so
                // labels turn day indexes back into dates.
                long startMillis = System.currentTimeMillis() - 2678400000L;
                screen.barChart.getXAxis().mAxisValueFormatter = new DateAxisFormatter(startMillis);

                for (Object item : launches) {
                    LongRange launch = (LongRange) item;
                    // Rounded day offset: 10.6 days after startMillis gives 11. Each range is its
                    // own entry, so two ranges on one day share an x.
                    float index = (float) Math.round(((float) (launch.start - startMillis) * 1.0F / 8.64E07F));
                    float value = (float) launch.end;
                    entries.add(new BarEntry(index, value));
                }
                break;
            }
        }

        if (entries.isEmpty()) {
            screen.barChart.clear();
            screen.barChart.setVisibility(View.GONE);
        } else {
            screen.barChart.setVisibility(View.VISIBLE);
            BarDataSet dataSet = new BarDataSet(entries);
            dataSet.setColor(screen.getResources().getColor(R.color.colorPrimary));
            dataSet.setDrawValues(false);
            BarData barData = new BarData(dataSet);
            // 0.85 x-units leaves a gap between bars placed one unit apart.
            barData.setBarWidth(0.85F);
            screen.barChart.setData(barData);
        }

        // Runs for both branches, so the chart redraws with either the new data or the cleared
        // state.
        screen.barChart.setFitBars(true);
        screen.barChart.notifyDataSetChanged();
        screen.barChart.invalidate();
    }
}
