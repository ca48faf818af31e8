/*
 * Contract for an ad network backend that AdsManager drives: it takes switches (test mode,
 * logging, ads on or off), a preload call and an app id with an init callback, and supplies the
 * per-format presenters, banner factory and native presenters that AdsManager then loads, pauses
 * and resumes.
 */
package com.velvotra.core;

import init.AdsInitCallback;

import ora.lib.ads.AdsDebugActivity;

public interface AdProvider {
    void openDebugActivity(AdsDebugActivity adsDebugActivity);

    void setTestMode(boolean testMode);

    void setDebugEnabled(boolean debugEnabled);

    void setAdsEnabled(boolean adsEnabled);

    void preload();

    /**
     * AdsManager passes its mediation app id here, with an AdsInitCallback built from itself and a
     * start time.
     */
    void setAdUnitId(String adUnitId, AdsInitCallback adUnitInitListener);

    AdsManager.NativeAdController getNativeAdController();

    AdsManager.BannerAdFactory getBannerAdFactory();

    AdsManager.RewardedAdPresenter getRewardedAdPresenter();

    AdsManager.RewardedInterstitialAdPresenter getRewardedInterstitialAdPresenter();

    AdsManager.InterstitialAdPresenter getInterstitialAdPresenter();

    AdsManager.AppOpenAdPresenter getAppOpenAdPresenter();

    AdsManager.NativeAdPresenterBase<?, ?, ?> createNativeAdPresenter();

    void setLogEnabled(boolean logEnabled);

    /** Told whether this is a new install; the providers here load the same either way. */
    default void setNewInstall(boolean newInstall) {
    }

    String getName();

    interface AdProviderMarker {
    }
}
