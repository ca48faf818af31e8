/*
 * Keeps a download line and an upload line, both shared through chartData, and rebuilds the whole
 * chart data each time a point is added. Points come in through addDownloadPoint or
 * addUploadPoint. Both go to addPoint, which records the value, raises the scale if needed and
 * redraws.
 */
package chart;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/**
 * Keeps the download and upload lines of the network speed chart and draws them on the chart view.
 * The vertical range starts at 100 and doubles, stage by stage, whenever a point goes above it.
 */
public final class SpeedChartController {
    public final Context context;
    public final LineChart chart;
    public final SpeedChartData chartData = new SpeedChartData();
    public SpeedDataSet downloadDataSet;
    public SpeedDataSet uploadDataSet;
    public int stage = 1;
    public float maxValue = 100.0F;

    /**
     * The download line is added first, so it is always index 0 in chartData.dataSets and is drawn
     * before the upload line.
     */
    public SpeedChartController(Context context, LineChart chart) {
        this.context = context;
        this.chart = chart;
        downloadDataSet = createDataSet(SpeedType.DOWNLOAD);
        chartData.dataSets.add(downloadDataSet);
        uploadDataSet = createDataSet(SpeedType.UPLOAD);
        chartData.dataSets.add(uploadDataSet);
    }

    /**
     * Any type other than DOWNLOAD gets the upload label and colour.
     */
    public final SpeedDataSet createDataSet(SpeedType type) {
        return type == SpeedType.DOWNLOAD ? new SpeedDataSet("Download", Color.rgb(47, 128, 237)) : new SpeedDataSet("Upload", Color.rgb(156, 39, 176));
    }

    public final void addDownloadPoint(float speed) {
        addPoint(downloadDataSet, speed);
    }

    public final void addUploadPoint(float speed) {
        addPoint(uploadDataSet, speed);
    }

    public final void addPoint(SpeedDataSet dataSet, float speed) {
        dataSet.add(speed);
        chartData.updateBounds(dataSet);
        // The scale is doubled until it covers the point. Starting at 100, a speed of 350 goes to
        // 200 (stage 2) and then to 400 (stage 3). The scale never shrinks.
        while (speed > maxValue) {
            stage++;
            maxValue *= 2;
        }
        // With no chart, the values are still recorded and the scale still grows; only the drawing
        // is skipped.
        if (chart != null) {
            LineData data = new LineData();
            for (SpeedDataSet set : chartData.dataSets) {
                ArrayList<Entry> entries = new ArrayList<>();
                for (int i = 0; i < set.values.size(); i++) {
                    // x is the sample index, so the points of both lines line up by position and
                    // carry no time value.
                    entries.add(new Entry(i, set.values.get(i)));
                }
                LineDataSet line = new LineDataSet(entries, set.label);
                line.setColor(set.color);
                line.mDrawCircles = false;
                data.mDataSets.add(line);
            }
            // The right axis is pinned from 0 to the doubled scale, so the chart does not rescale
            // itself to each new point.
            chart.getAxisRight().setAxisMinimum(0f);
            chart.getAxisRight().setAxisMaximum(maxValue);
            chart.setData(data);
            chart.invalidate();
        }
    }

    public enum SpeedType {
        DOWNLOAD,
        UPLOAD
    }
}
