// Stand-in for an internal class of the BidMachine SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package io.bidmachine.protobuf;

public class Waterfall {
    public static class Configuration {
        public static class AdUnit {
        }
    }

    public static class Result {
        public static class EstimatedPrice {
        }
    }
}
