// Stand-in for Firebase platform-info's library version component (Firebase is not served here).
package platforminfo;

import android.content.Context;

public final class VersionComponent {
    private VersionComponent() {
    }

    /** Reads a version string from the app's context. */
    public interface Extractor {
        String extract(Context context);
    }
}
