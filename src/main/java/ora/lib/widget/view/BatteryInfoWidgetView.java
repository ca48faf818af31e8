/*
 * Builds the preview layout for the battery info widget in code. A left column holds the battery
 * image and three texts, sized to their content; the chart image takes the rest of the row. Every
 * child starts empty, and the public final fields are how their content is filled in.
 */
package ora.lib.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Preview of the battery info widget: the battery level bar with its icon, the charging tip and
 * time left, the latest current and a chart of the recent currents.
 */
public class BatteryInfoWidgetView extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;

    public final ImageView batteryImage;
    public final TextView tipText;
    public final TextView timeText;
    public final TextView currentText;
    public final ImageView chartImage;

    public BatteryInfoWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 12 dp to pixels, and the same value is reused as the gap before the chart.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(VERTICAL);
        batteryImage = new ImageView(context);
        left.addView(batteryImage);
        tipText = new TextView(context);
        timeText = new TextView(context);
        currentText = new TextView(context);
        left.addView(tipText);
        left.addView(timeText);
        left.addView(currentText);
        // The column only wraps its content, so its width follows the longest of the three texts.
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        chartImage = new ImageView(context);
        // A width of 0 with weight 1 lets the chart take all the width left after the column and
        // the padding, rather than its own measured width.
        LayoutParams chartParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        chartParams.leftMargin = pad;
        addView(chartImage, chartParams);
    }
}
