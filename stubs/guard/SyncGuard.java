// Stand-in for the event transport library's synchronization guard (not served here): only the
// type of the work it runs under its lock.
package guard;

public final class SyncGuard {
    private SyncGuard() {
    }

    public interface CriticalSection {
        Object execute();
    }
}
