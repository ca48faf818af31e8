// Stand-in for Crashlytics' crash event payload (Crashlytics is not served here).
package payload;

public final class CrashEvent {
    public final String json;

    public CrashEvent(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json;
    }
}
