// Stand-in for the Facebook SDK's report comparators (the SDK is not served here); kind 4 puts error
// reports newest first.
package sorting;

import errorreport.ErrorReport;

import java.util.Comparator;

public final class Comparators implements Comparator<Object> {
    private final int kind;

    public Comparators(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        ErrorReport x = (ErrorReport) a;
        ErrorReport y = (ErrorReport) b;
        long tx = x.timestamp == null ? 0L : x.timestamp;
        long ty = y.timestamp == null ? 0L : y.timestamp;
        return Long.compare(ty, tx);
    }
}
