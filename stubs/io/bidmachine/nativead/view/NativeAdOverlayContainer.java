// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// loaded, so the calls the app's dispatch switches post do nothing.
package io.bidmachine.nativead.view;

import android.view.View;
import io.bidmachine.PrivacySheetData;

public class NativeAdOverlayContainer {
    public static void a(PrivacySheetData data, View view) {
    }
}
