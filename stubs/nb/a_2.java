// Stand-in for the Facebook SDK's event sender under a shortened name: with no remote service here, events are kept.
package nb;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public static final a_2 a = new a_2();
    public final List<Object> pending = new ArrayList<>();

    public synchronized void b(String applicationId, Object event) {
        pending.add(event);
    }
}
