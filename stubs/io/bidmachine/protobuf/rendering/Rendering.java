// Stand-in for BidMachine's protobuf message classes (the BidMachine SDK is not served here): plain
// builders that keep the values set.
package io.bidmachine.protobuf.rendering;

public class Rendering {
    public enum CacheType {
        CACHE_TYPE_UNSPECIFIED
    }

    public enum Orientation {
        ORIENTATION_UNSPECIFIED
    }

    public static class Phase {
        public static class ViewComponent {
            public enum ViewComponentType {
                VIEW_COMPONENT_TYPE_UNSPECIFIED
            }
        }
    }
}
