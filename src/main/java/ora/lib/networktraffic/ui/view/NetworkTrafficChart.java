/*
 * A bar chart whose nested formatter turns a float byte count into a short label with binary
 * units.
 */
package ora.lib.networktraffic.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

import java.text.DecimalFormat;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class NetworkTrafficChart extends BarChart {

    public NetworkTrafficChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static final class ByteSizeFormatter extends ValueFormatter {

        public final DecimalFormat format = new DecimalFormat("###,###,###,##0.0");

        @Override
        public final String b(float value) {
            // The value is truncated to whole bytes; below 1024 it keeps the B suffix, so 512
            // becomes 512.0B.
            long byteCount = (long) value;
            androidx.core.util.Pair<Long, String> pair;
            if (byteCount < 1024L) {
                pair = new androidx.core.util.Pair<>(byteCount, "B");
            } else {
                // exp picks the power of 1024 and indexes into KMGTPE; for example, 1536 gives exp
                // 1 and integer division 1536 / 1024 = 1, so the label is 1.0KB with the fraction
                // dropped.
                int exp = (int) (Math.log(byteCount) / Math.log(1024.0D));
                long unitNum = byteCount / ((long) Math.pow(1024.0D, exp));
                char pre = "KMGTPE".charAt(exp - 1);
                pair = new androidx.core.util.Pair<>(unitNum, pre + "B");
            }
            return format.format(pair.first) + pair.second;
        }
    }
}
