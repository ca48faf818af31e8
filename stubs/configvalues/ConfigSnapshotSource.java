// Stand-in for a Firebase Remote Config internal (its cache of one set of configs: fetched,
// activated or defaults); Firebase is not served here. It holds the last container it was given in
// memory; with no server behind it, nothing is fetched into it.
package configvalues;

import com.google.firebase.remoteconfig.internal.b_2;

public class ConfigSnapshotSource {
    public volatile b_2 snapshot;

    /** The container held now; null when none was stored. */
    public b_2 getSnapshot() {
        return snapshot;
    }
}
