package chart;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Keeps the download and upload lines of the network speed chart. The vertical range starts at
 * 100 and doubles, stage by stage, whenever a point goes above it.
 */
public final class SpeedChartController {
    public final Context context;
    public final View chart;
    public final SpeedChartData chartData = new SpeedChartData();
    public SpeedDataSet downloadDataSet;
    public SpeedDataSet uploadDataSet;
    public int stage = 1;
    public float maxValue = 100.0F;

    public SpeedChartController(Context context, View chart) {
        this.context = context;
        this.chart = chart;
        downloadDataSet = createDataSet(SpeedType.DOWNLOAD);
        chartData.dataSets.add(downloadDataSet);
        uploadDataSet = createDataSet(SpeedType.UPLOAD);
        chartData.dataSets.add(uploadDataSet);
    }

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
        while (speed > maxValue) {
            stage++;
            maxValue *= 2;
        }
        if (chart != null) {
            chart.invalidate();
        }
    }

    public enum SpeedType {
        DOWNLOAD,
        UPLOAD
    }
}
