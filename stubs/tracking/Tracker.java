// Stand-in for a remote config SDK's rollouts subscriber under a renamed name.
package tracking;

public interface Tracker {
    void update(TrackerData data);
}
