// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// loaded, so nothing is made.
package io.bidmachine.ads.networks.adaptiverendering;

import io.bidmachine.protobuf.rendering.Rendering;

public class f_2 {
    public static Object g(Rendering.CacheType cacheType) {
        return null;
    }

    public static Object h(Rendering.Phase.ViewComponent.ViewComponentType type) {
        return null;
    }

    public static Object e(Rendering.Orientation orientation) {
        return null;
    }
}
