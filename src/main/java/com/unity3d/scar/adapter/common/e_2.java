/*
 * Declares the three per-format calls an adapter implements: interstitial, banner and rewarded,
 * each given the Android context, the placement and a handler for that format.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;
import android.widget.RelativeLayout;

import admodel.AdPlacement;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public interface e_2
{
    void a( Context context, AdPlacement placement, ScarInterstitialAdHandler scarInterstitialAdHandler );

    /**
     * Only the banner call also takes the layout that will host the ad and its width and height.
     */
    void b(
        Context context,
        RelativeLayout relativeLayout,
        AdPlacement placement,
        int width,
        int height,
        ScarBannerAdHandler scarBannerAdHandler );

    void c( Context context, AdPlacement placement, ScarRewardedAdHandler scarRewardedAdHandler );
}
