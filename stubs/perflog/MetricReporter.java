// Stand-in for a performance-monitoring SDK's reporter (the SDK is not served here): it writes the
// metric to the log instead of sending it.
package perflog;

import android.util.Log;

import perfmetrics.MetricBuilder;

public final class MetricReporter {
    private MetricReporter() {
    }

    public static void report(MetricBuilder metric) {
        Log.d("MetricReporter", metric.getName() + ": " + metric.getCount() + " events, " + metric.getTotalMicros() + " us");
    }
}
