// Stand-in for the BidMachine SDK's GAM present listener (the SDK is not served here).
package io.bidmachine.ads.networks.gam;

public interface InternalGAMFullscreenAdPresentListener {
}
