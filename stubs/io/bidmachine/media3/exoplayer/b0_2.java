// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here,
// so no listener is told anything.
package io.bidmachine.media3.exoplayer;

public class b0_2 {
}
