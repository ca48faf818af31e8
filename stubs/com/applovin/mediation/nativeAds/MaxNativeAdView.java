// Stand-in for AppLovin MAX's MaxNativeAdView (the SDK is not served here): it inflates the
// binder's layout into itself.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        // Only inflates the layout; MAX also finds the binder's views.
        if (binder.layoutResourceId != 0) {
            LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
        }
    }

    public static void c(MaxNativeAdView view) {
    }

    public static void b(MaxNativeAd ad, View view) {
    }
}
