// Stand-in for a performance SDK's trace record under a renamed name.
package perf;

public class TraceRecord {
    public final String name;

    public TraceRecord(String name) {
        this.name = name;
    }

    public static class Builder {
        public String name;

        public Object build() {
            return new TraceRecord(name);
        }
    }
}
