/*
 * Loads banner, interstitial, native and rewarded ads through the Google Mobile Ads SDK on behalf
 * of the mediation framework. Every load method first reads the "parameter" server parameter and
 * turns it into an ad unit id with GamAdUtils.getAdUnitId. If no id results, it reports error code
 * 202 to the load callback and stops. Otherwise it builds a default AdRequest and starts an
 * asynchronous load, passing listener objects that wrap the configuration and load callback so
 * results flow back to the mediation layer. Each call creates its own wrapper objects, and nothing
 * is kept between calls.
 */
package com.google.ads.mediation.thgoogleadmanager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.util.GamAdUtils;
import guide.OppoGuideClickListener;
import gam.BannerAdListener;
import gam.BannerAdRenderer;
import gam.InterstitialLoadCallback;
import gam.InterstitialMediationAd;
import gam.NativeAdListener;
import gam.NativeAdMapper;
import gam.RewardedLoadCallback;
import gam.RewardedMediationAd;

import java.util.List;

/**
 * gamAdNetwork 版入口
 */

public class GamAdNetworkCustomEvent extends Adapter {
    /**
     * Reports the SDK version by splitting a fixed dotted string, so "24.2.0" becomes
     * VersionInfo(24, 2, 0). A string with fewer than three parts falls through to a warning and
     * 0.0.0. A non-numeric part would instead make parseInt throw NumberFormatException before
     * that fallback is reached.
     */
    @Override
    public VersionInfo getSDKVersionInfo() {
        String versionString = "24.2.0";
        String[] versionParts = versionString.split("\\.");
        if (versionParts.length >= 3) {
            int major = Integer.parseInt(versionParts[0]);
            int minor = Integer.parseInt(versionParts[1]);
            int micro = Integer.parseInt(versionParts[2]);
            return new VersionInfo(major, minor, micro);
        }
        String logString = String.format(
                "Unexpected sdk version format: %s. Returning 0.0.0 for sdk version.",
                versionString);
        Log.w("$GamAdNetwork", logString);
        return new VersionInfo(0, 0, 0);
    }

    @Override
    public VersionInfo getVersionInfo() {
        String versionString = "24.2.0.0";
        String[] versionParts = versionString.split("\\.");
        if (versionParts.length >= 4) {
            int major = Integer.parseInt(versionParts[0]);
            int minor = Integer.parseInt(versionParts[1]);
            int micro = Integer.parseInt(versionParts[2]) * 100 + Integer.parseInt(versionParts[3]);
            if (versionParts.length >= 5) {
                micro = micro * 100 + Integer.parseInt(versionParts[4]);
            }
            return new VersionInfo(major, minor, micro);
        }
        String logString = String.format(
                "Unexpected adapter version format: %s. Returning 0.0.0 for adapter version.",
                versionString);
        Log.w("$GamAdNetwork", logString);
        return new VersionInfo(0, 0, 0);
    }

    /**
     * Only writes a log line. It does no SDK setup and does not read the mediation configurations.
     */
    @Override
    public void initialize(final Context context,
                           final InitializationCompleteCallback initializationCompleteCallback,
                           final List<MediationConfiguration> mediationConfigurations) {
        Log.d("$GamAdNetwork", "initialize");
    }

    @Override
    public void loadBannerAd(final MediationBannerAdConfiguration configuration,
                             final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback) {
        Log.d("$GamAdNetwork", "loadBannerAd");
        // The renderer holds the configuration and load callback. Its adView field is set on the
        // next line, so the listener attached below can reach the view through the renderer.
        final BannerAdRenderer renderer = new BannerAdRenderer(configuration, loadCallback);
        renderer.adView = new AdView(configuration.getContext());
        // 获取后台配置的参数
        Bundle serverParameters = configuration.getServerParameters();
        // Bundle.getString returns null when the key is absent. What the id comes out as for a
        // null or malformed parameter is decided by GamAdUtils.getAdUnitId.
        String parameter = serverParameters.getString("parameter");
        String adUnitId = GamAdUtils.getAdUnitId(parameter);
        // A null or empty id ends the load here, reporting code 202 to the load callback. No
        // request is sent, and the AdView created above is not used.
        if (adUnitId == null || TextUtils.isEmpty(adUnitId)) {
            String errorMsg = "Failed to load banner ad from Gam. Missing or invalid ad unit id. Parameter: " + parameter;
            AdError error = GamAdUtils.createAdError(202, errorMsg);
            Log.e("$GamBannerAd", errorMsg);
            loadCallback.onFailure(error);
            return;
        }
        Log.d("$GamBannerAd", "loading banner, adUnitId: " + adUnitId);
        renderer.adView.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size is always AdSize.BANNER; the size requested in the configuration is not read
        // here.
        renderer.adView.setAdSize(AdSize.BANNER);
        BannerAdListener bannerAdListener = new BannerAdListener(renderer);
        // The listener must be attached before loadAd so that load success or failure reaches
        // BannerAdListener, which is built around the renderer holding the load callback.
        renderer.adView.setAdListener(bannerAdListener);
        renderer.adView.loadAd(adRequest);
    }

    @Override
    public void loadInterstitialAd(final MediationInterstitialAdConfiguration configuration,
                                   final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback) {
        Log.d("$GamAdNetwork", "loadInterstitialAd");
        // Bundles the configuration and load callback so InterstitialLoadCallback can route the
        // SDK's load result back to the mediation layer.
        InterstitialMediationAd interstitialMediationAd = new InterstitialMediationAd(configuration, loadCallback);
        AdRequest adRequest = new AdRequest.Builder().build();
        // 获取后台配置的参数
        Bundle serverParameters = configuration.getServerParameters();
        String parameter = serverParameters.getString("parameter");
        String adUnitId = GamAdUtils.getAdUnitId(parameter);
        // Same guard as the banner path: a missing id gives code 202 and returns before any load
        // starts.
        if (adUnitId == null || TextUtils.isEmpty(adUnitId)) {
            String errorMsg = "Failed to load interstitial ad from Gam. Missing or invalid ad unit id. Parameter: " + parameter;
            AdError error = GamAdUtils.createAdError(202, errorMsg);
            Log.e("$GamInterstitialAd", errorMsg);
            loadCallback.onFailure(error);
            return;
        }
        Log.d("$GamInterstitialAd", "loading interstitial, adUnitId: " + adUnitId);
        // InterstitialAd.load is asynchronous, so this method returns at once and the outcome
        // arrives later through InterstitialLoadCallback.
        InterstitialAd.load(configuration.getContext(), adUnitId, adRequest, new InterstitialLoadCallback(interstitialMediationAd));
    }

    @Override
    public void loadNativeAd(final MediationNativeAdConfiguration configuration,
                             final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback) {
        Log.d("$GamAdNetwork", "loadNativeAd");
        NativeAdMapper nativeAdMapper = new NativeAdMapper(configuration, loadCallback);
        // 获取后台配置的参数
        MediationAdConfiguration mediationAdConfiguration = nativeAdMapper.configuration;
        Bundle serverParameters = mediationAdConfiguration.getServerParameters();
        String parameter = serverParameters.getString("parameter");
        String adUnitId = GamAdUtils.getAdUnitId(parameter);
        // A missing or empty id reports code 202 before any AdLoader is built.
        if (adUnitId == null || TextUtils.isEmpty(adUnitId)) {
            String errorMsg = "Failed to load native ad from Gam. Missing or invalid ad unit id. Parameter: " + parameter;
            AdError error = GamAdUtils.createAdError(202, errorMsg);
            Log.e("$GamNativeAd", errorMsg);
            nativeAdMapper.loadCallback.onFailure(error);
            return;
        }
        Log.d("$GamNativeAd", "loading native, adUnitId: " + adUnitId);
        // 构建原生广告加载器
        Context context = mediationAdConfiguration.getContext();
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        // A loaded native ad is handed to the listener built from the mapper and the constant 12.
        // Ad-level events such as load failure go to NativeAdListener. Native options are the
        // builder defaults.
        AdLoader adLoader = builder.forNativeAd(new OppoGuideClickListener(nativeAdMapper, 12))
                .withAdListener(new NativeAdListener(nativeAdMapper))
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load starts asynchronously; the result reaches the mapper only through the two
        // listeners registered on the loader.
        adLoader.loadAd(adRequest);
    }

    @Override
    public void loadRewardedAd(final MediationRewardedAdConfiguration configuration,
                               final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        Log.d("$GamAdNetwork", "loadRewardedAd");
        // Wraps the configuration and load callback so RewardedLoadCallback can report the result.
        // The AdRequest is built before validation and is simply discarded when the id is missing.
        RewardedMediationAd rewardedMediationAd = new RewardedMediationAd(configuration, loadCallback);
        AdRequest adRequest = new AdRequest.Builder().build();
        // 获取后台配置的参数
        Bundle serverParameters = configuration.getServerParameters();
        String parameter = serverParameters.getString("parameter");
        String adUnitId = GamAdUtils.getAdUnitId(parameter);
        // Mirrors the other formats: an absent id fails with code 202 and no request is made.
        if (adUnitId == null || TextUtils.isEmpty(adUnitId)) {
            String errorMsg = "Failed to load rewarded ad from Gam. Missing or invalid ad unit id. Parameter: " + parameter;
            AdError error = GamAdUtils.createAdError(202, errorMsg);
            Log.e("$GamRewardedAd", errorMsg);
            loadCallback.onFailure(error);
            return;
        }
        Log.d("$GamRewardedAd", "loading rewarded, adUnitId: " + adUnitId);
        // The rewarded load is asynchronous, and its success or failure is delivered through
        // RewardedLoadCallback.
        RewardedAd.load(configuration.getContext(), adUnitId, adRequest, new RewardedLoadCallback(rewardedMediationAd));
    }
}
