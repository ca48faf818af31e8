// Stand-in for a bundled ad SDK copy of ExoPlayer's BundleableUtil: restores a list of values from bundles.
package playerutil;

import android.os.Bundle;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class BundleUtil {
    private BundleUtil() {
    }

    public static <T> ImmutableList<T> fromBundleList(Function<Bundle, T> creator, List<Bundle> bundles) {
        ImmutableList.Builder<T> builder = ImmutableList.builder();
        for (Bundle bundle : bundles) {
            builder.add(creator.apply(bundle));
        }
        return builder.build();
    }
}
