// Stand-in for a remote config SDK's rollouts state under a renamed name.
package tracking;

import java.util.Collections;
import java.util.Set;

public class TrackerData {
    public final Set<Object> assignments;

    public TrackerData(Set<Object> assignments) {
        this.assignments = assignments == null ? Collections.emptySet() : assignments;
    }
}
