// Stand-in for the Moloco SDK's native ad (not served here): no Moloco ad is ever loaded, so a
// click on it does nothing.
package com.moloco.sdk.publisher;

public class NativeAd {
    public void handleGeneralAdClick() {
    }
}
