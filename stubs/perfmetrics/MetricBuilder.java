// Stand-in for a performance-monitoring SDK's counter metric (the SDK is not served here): it counts
// the elapsed times recorded into it and their total.
package perfmetrics;

public class MetricBuilder {
    private final String name;
    private long count;
    private long totalMicros;

    public MetricBuilder(String name) {
        this.name = name;
    }

    public synchronized void recordElapsed(long micros) {
        count++;
        totalMicros += micros;
    }

    public String getName() {
        return name;
    }

    public synchronized long getCount() {
        return count;
    }

    public synchronized long getTotalMicros() {
        return totalMicros;
    }
}
