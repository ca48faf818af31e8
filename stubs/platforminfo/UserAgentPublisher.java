// Stand-in for Firebase platform-info's user agent publisher (Firebase is not served here): joins the
// library versions it is given and those in the registry into one user agent string.
package platforminfo;

import java.util.Set;

public final class UserAgentPublisher {
    private final Set<?> versions;
    private final VersionRegistry registry;

    public UserAgentPublisher(Set<?> versions, VersionRegistry registry) {
        this.versions = versions;
        this.registry = registry;
    }

    public String getUserAgent() {
        StringBuilder sb = new StringBuilder();
        for (Object v : versions) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(v);
        }
        if (registry != null) {
            for (LibraryVersion v : registry.getVersions()) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(v);
            }
        }
        return sb.toString();
    }
}
