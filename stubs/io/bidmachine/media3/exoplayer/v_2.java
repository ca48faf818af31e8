// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here.
package io.bidmachine.media3.exoplayer;

public class v_2 {
    /** Makes a period holder for a period info at an offset. */
    public interface a_2 {
        v_2 create(w_2 info, long offset);
    }
}
