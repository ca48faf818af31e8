// Stand-in for an internal class of the BidMachine SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package io.bidmachine.rendering.internal.view.privacy;

import android.view.View;

import privacy.PrivacyViewCallback;

public class c {
    public static void c(PrivacyViewCallback callback, View view) {
    }
    public static void d(PrivacyViewCallback callback, View view) {
    }
}
