// Stand-in for Firebase platform-info's global library version registry (Firebase is not served here).
package platforminfo;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class VersionRegistry {
    /** The one registry, made lazily by its first user. */
    public static volatile VersionRegistry instance;

    private final Set<LibraryVersion> versions = new LinkedHashSet<>();

    public synchronized void register(LibraryVersion version) {
        versions.add(version);
    }

    public synchronized Set<LibraryVersion> getVersions() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(versions));
    }
}
