/*
 * Builds the preview layout for the battery current widget in code: a vertical, centred column
 * with 12 dp padding holding a text above an image. Both children start empty, and the public
 * final fields are how their content is set.
 */
package ora.lib.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Preview of the battery current widget: the latest current in mA above a small chart of the
 * recent samples.
 */
public class BatteryCurrentWidgetView extends LinearLayout {
    public final TextView currentText;
    public final ImageView chartImage;

    public BatteryCurrentWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels and truncates, so a density of 3.0 gives 36 px of padding on
        // every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        currentText = new TextView(context);
        addView(currentText);
        chartImage = new ImageView(context);
        addView(chartImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
