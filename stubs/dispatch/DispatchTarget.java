// Stand-in for a value type of BidMachine's bundled copy of media3 (the BidMachine SDK is not
// served here): what an ActionHandler.Callback is told about.
package dispatch;

public interface DispatchTarget {
}
