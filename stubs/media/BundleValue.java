// Stand-in for ExoPlayer's Bundleable as a bundled ad SDK copy uses it (the served media3 has none):
// a creator restores a value from a Bundle.
package media;

import android.os.Bundle;

public interface BundleValue {
    interface Creator {
        Object fromBundle(Bundle bundle);
    }
}
