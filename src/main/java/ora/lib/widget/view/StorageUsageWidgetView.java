/*
 * Builds the preview layout for the storage usage widget and, unlike the other previews, fills it
 * at once. It reads StatFs for the data partition in the constructor and uses the same
 * used-percent and size text as StorageUsageWidgetProvider. The values are read only here, so a
 * preview shows the storage as it was when it was built.
 */
package ora.lib.widget.view;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Preview of the storage usage widget: the used share of internal storage as a bar, with the used
 * and total sizes.
 */
public class StorageUsageWidgetView extends LinearLayout {
    public final ProgressBar usageBar;
    public final TextView usageText;

    public StorageUsageWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        // Passing progressBarStyleHorizontal as the default style attribute gives a bar rather
        // than the default spinner.
        usageBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        usageBar.setMax(100);
        addView(usageBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        usageText = new TextView(context);
        addView(usageText);
        // The storage read runs on whatever thread creates the view.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long total = statFs.getTotalBytes();
        long used = total - statFs.getAvailableBytes();
        // Computed in long before dividing, as in the provider, and 0 when the total is 0.
        usageBar.setProgress(total > 0 ? (int) (used * 100 / total) : 0);
        usageText.setText(Formatter.formatShortFileSize(context, used) + " / " + Formatter.formatShortFileSize(context, total));
    }
}
