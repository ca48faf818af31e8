/*
 * Builds the preview layout for the estimated battery widget in code: a square image for the
 * percent on the left, and a column with the tip text above the time text on its right. All the
 * children start empty and are reached through the public final fields.
 */
package ora.lib.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Preview of the estimated battery time widget: a ring with the battery percent, a tip saying
 * whether the phone is charging, and the time left.
 */
public class EstimatedBatteryWidgetView extends LinearLayout {
    public final ImageView percentImage;
    public final TextView tipText;
    public final TextView timeText;

    public EstimatedBatteryWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        // The percent image is a fixed 36 dp square, 108 px at a density of 3.0, whatever drawable
        // it is given.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        percentImage = new ImageView(context);
        addView(percentImage, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Only left padding is set, which spaces the texts away from the image without adding
        // height.
        texts.setPadding(pad, 0, 0, 0);
        tipText = new TextView(context);
        timeText = new TextView(context);
        texts.addView(tipText);
        texts.addView(timeText);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
